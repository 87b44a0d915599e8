// Stand-in for the Braze (Appboy) SDK's text announcement card of the news feed.
package com.appboy.models.cards;

import com.appboy.enums.CardCategory;
import com.appboy.enums.CardType;

import java.util.Set;

public class TextAnnouncementCard extends Card {

    private final String title;
    private final String description;

    /**
     * Built from plain fields here; the Braze SDK builds its cards from JSON.
     */
    public TextAnnouncementCard(String title, String description, String url, Set<CardCategory> categories) {
        super(url, categories);
        this.title = title;
        this.description = description;
    }

    @Override
    public CardType getCardType() {
        return CardType.TEXT_ANNOUNCEMENT;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
