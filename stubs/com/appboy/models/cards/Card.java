// Stand-in for the Braze (Appboy) SDK's news feed card: its type, categories and link.
package com.appboy.models.cards;

import com.appboy.enums.CardCategory;
import com.appboy.enums.CardType;

import java.util.EnumSet;
import java.util.Set;

public abstract class Card {

    private final String url;
    private final Set<CardCategory> categories;

    protected Card(String url, Set<CardCategory> categories) {
        this.url = url;
        this.categories = categories.isEmpty() ? EnumSet.noneOf(CardCategory.class) : EnumSet.copyOf(categories);
    }

    public abstract CardType getCardType();

    public String getUrl() {
        return url;
    }

    public Set<CardCategory> getCategories() {
        return categories;
    }
}
