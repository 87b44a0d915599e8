// Stand-in for the Braze (Appboy) SDK's captioned image card of the news feed.
package com.appboy.models.cards;

import com.appboy.enums.CardCategory;
import com.appboy.enums.CardType;

import java.util.Set;

/**
 * Holds a captioned image card's title, description, link and categories as given, unlike Braze's
 * card, which is built from the server's JSON.
 */
public class CaptionedImageCard extends Card {

    private final String title;
    private final String description;

    public CaptionedImageCard(String title, String description, String url, Set<CardCategory> categories) {
        super(url, categories);
        this.title = title;
        this.description = description;
    }

    @Override
    public CardType getCardType() {
        return CardType.CAPTIONED_IMAGE;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
