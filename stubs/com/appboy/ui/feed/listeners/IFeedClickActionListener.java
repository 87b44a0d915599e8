// Stand-in for the Braze (Appboy) SDK's feed card click listener; true means the click was handled and the card's own action is skipped.
package com.appboy.ui.feed.listeners;

import android.content.Context;

import com.appboy.models.cards.Card;
import com.appboy.ui.actions.IAction;

public interface IFeedClickActionListener {

    boolean onFeedCardClicked(Context context, Card card, IAction action);
}
