// Stand-in for the Braze (Appboy) SDK's news feed fragment: lists the feed cards (of one category once set), hands card taps to the feed click listener and refreshes on a swipe.
package com.appboy.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.appboy.Appboy;
import com.appboy.enums.CardCategory;
import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.appboy.models.cards.CaptionedImageCard;
import com.appboy.models.cards.Card;
import com.appboy.models.cards.ShortNewsCard;
import com.appboy.models.cards.TextAnnouncementCard;
import com.appboy.ui.actions.IAction;
import com.appboy.ui.feed.AppboyFeedManager;

import java.util.ArrayList;
import java.util.List;

public class AppboyFeedFragment extends ListFragment implements SwipeRefreshLayout.OnRefreshListener {

    private final List<Card> feedCards = new ArrayList<>();
    private CardCategory category;
    private ArrayAdapter<Card> adapter;
    private SwipeRefreshLayout swipeContainer;
    private IEventSubscriber<FeedUpdatedEvent> feedUpdatedSubscriber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View list = super.onCreateView(inflater, container, savedInstanceState);
        Context context = inflater.getContext();
        swipeContainer = new SwipeRefreshLayout(context);
        // The app looks the container up by the id the SDK's layout gives it.
        int id = context.getResources().getIdentifier("appboy_feed_swipe_container", "id", context.getPackageName());
        if (id != 0) {
            swipeContainer.setId(id);
        }
        swipeContainer.setOnRefreshListener(this);
        swipeContainer.addView(list);
        return swipeContainer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each card is one plain text row here, showing its title and description or, for any
        // other card type, its URL, whereas the SDK's fragment draws each card type with its own
        // card view.
        adapter = new ArrayAdapter<Card>(view.getContext(), android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = (TextView) super.getView(position, convertView, parent);
                item.setText(describe(getItem(position)));
                return item;
            }
        };
        setListAdapter(adapter);
        feedUpdatedSubscriber = event -> view.post(() -> showCards(event.getFeedCards()));
        Appboy appboy = Appboy.getInstance(view.getContext());
        appboy.subscribeToFeedUpdates(feedUpdatedSubscriber);
        appboy.requestFeedRefresh();
    }

    @Override
    public void onDestroyView() {
        Appboy.getInstance(requireContext()).removeSingleSubscription(feedUpdatedSubscriber, FeedUpdatedEvent.class);
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        Appboy.getInstance(requireContext()).requestFeedRefresh();
    }

    public void setCategory(CardCategory category) {
        this.category = category;
        showCards(new ArrayList<>(feedCards));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        Card card = adapter.getItem(position);
        IAction action = card.getUrl() == null ? null
                : context -> context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(card.getUrl())));
        boolean handled = AppboyFeedManager.getInstance().getFeedCardClickActionListener()
                .onFeedCardClicked(requireContext(), card, action);
        if (!handled && action != null) {
            action.execute(requireContext());
        }
    }

    private void showCards(List<Card> cards) {
        feedCards.clear();
        feedCards.addAll(cards);
        if (adapter == null) {
            return;
        }
        adapter.clear();
        for (Card card : feedCards) {
            if (category == null || card.getCategories().contains(category)) {
                adapter.add(card);
            }
        }
        swipeContainer.setRefreshing(false);
    }

    private static String describe(Card card) {
        if (card instanceof CaptionedImageCard) {
            return ((CaptionedImageCard) card).getTitle() + "\n" + ((CaptionedImageCard) card).getDescription();
        } else if (card instanceof TextAnnouncementCard) {
            return ((TextAnnouncementCard) card).getTitle() + "\n" + ((TextAnnouncementCard) card).getDescription();
        } else if (card instanceof ShortNewsCard) {
            return ((ShortNewsCard) card).getTitle() + "\n" + ((ShortNewsCard) card).getDescription();
        }
        return card.getUrl();
    }
}
