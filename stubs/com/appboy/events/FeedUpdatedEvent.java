// Stand-in for the Braze (Appboy) SDK's news feed update: the feed cards as they stand.
package com.appboy.events;

import com.appboy.enums.CardCategory;
import com.appboy.models.cards.Card;

import java.util.List;

public class FeedUpdatedEvent {

    private final List<Card> feedCards;

    public FeedUpdatedEvent(List<Card> feedCards) {
        this.feedCards = feedCards;
    }

    public List<Card> getFeedCards() {
        return feedCards;
    }

    public int getCardCount(CardCategory category) {
        int count = 0;
        for (Card card : feedCards) {
            if (card.getCategories().contains(category)) {
                count++;
            }
        }
        return count;
    }
}
