// Stand-in for the Braze (Appboy) SDK's entry point: keeps in memory what the app hands it (user, custom events, purchases, push token) and the feed cards it holds (delivered a moment after a refresh is asked); sends nothing over a network.
package com.appboy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appboy.events.FeedUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.appboy.models.cards.Card;
import com.appboy.models.outgoing.AppboyProperties;
import com.google.firebase.messaging.RemoteMessage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Appboy {

    /** How long the feed takes to come from the Braze server. */
    public static final long FEED_ANSWER_MS = 300;

    private static Appboy instance;

    private AppboyUser currentUser = new AppboyUser(null);
    private String pushRegistrationId;
    private final List<String> customEvents = new ArrayList<>();
    private final List<Purchase> purchases = new ArrayList<>();
    private final List<Map<String, String>> receivedPushes = new ArrayList<>();
    private final List<Card> feedCards = new ArrayList<>();
    private final List<IEventSubscriber<FeedUpdatedEvent>> feedSubscribers = new ArrayList<>();

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            instance = new Appboy();
        }
        return instance;
    }

    public synchronized void changeUser(String userId) {
        if (userId != null && !userId.equals(currentUser.getUserId())) {
            currentUser = new AppboyUser(userId);
        }
    }

    public synchronized AppboyUser getCurrentUser() {
        return currentUser;
    }

    public synchronized void registerAppboyPushMessages(String registrationId) {
        pushRegistrationId = registrationId;
    }

    public synchronized String getAppboyPushMessageRegistrationId() {
        return pushRegistrationId;
    }

    public synchronized void logCustomEvent(String eventName) {
        customEvents.add(eventName);
    }

    public synchronized List<String> getLoggedCustomEvents() {
        return new ArrayList<>(customEvents);
    }

    public void logPurchase(String productId, String currencyCode, BigDecimal price) {
        logPurchase(productId, currencyCode, price, null);
    }

    public synchronized void logPurchase(String productId, String currencyCode, BigDecimal price, AppboyProperties properties) {
        purchases.add(new Purchase(productId, currencyCode, price, properties));
    }

    public synchronized List<Purchase> getLoggedPurchases() {
        return new ArrayList<>(purchases);
    }

    synchronized void receivePush(RemoteMessage remoteMessage) {
        receivedPushes.add(remoteMessage.getData());
    }

    public synchronized List<Map<String, String>> getReceivedPushes() {
        return new ArrayList<>(receivedPushes);
    }

    /**
     * The cards of the news feed, as the Braze server would send them.
     */
    public synchronized void setFeedCards(List<Card> cards) {
        feedCards.clear();
        feedCards.addAll(cards);
    }

    public synchronized void subscribeToFeedUpdates(IEventSubscriber<FeedUpdatedEvent> subscriber) {
        if (!feedSubscribers.contains(subscriber)) {
            feedSubscribers.add(subscriber);
        }
    }

    public synchronized <T> void removeSingleSubscription(IEventSubscriber<T> subscriber, Class<T> eventClass) {
        if (eventClass == FeedUpdatedEvent.class) {
            feedSubscribers.remove(subscriber);
        }
    }

    /**
     * Hands the cards held to every feed subscriber on the main thread, once the server's answer
     * has come (FEED_ANSWER_MS later), as the SDK does.
     */
    public void requestFeedRefresh() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            List<IEventSubscriber<FeedUpdatedEvent>> subscribers;
            FeedUpdatedEvent event;
            synchronized (this) {
                subscribers = new ArrayList<>(feedSubscribers);
                event = new FeedUpdatedEvent(Collections.unmodifiableList(new ArrayList<>(feedCards)));
            }
            for (IEventSubscriber<FeedUpdatedEvent> subscriber : subscribers) {
                subscriber.trigger(event);
            }
        }, FEED_ANSWER_MS);
    }

    /**
     * One purchase as logged.
     */
    public static class Purchase {
        public final String productId;
        public final String currencyCode;
        public final BigDecimal price;
        public final AppboyProperties properties;

        Purchase(String productId, String currencyCode, BigDecimal price, AppboyProperties properties) {
            this.productId = productId;
            this.currencyCode = currencyCode;
            this.price = price;
            this.properties = properties;
        }
    }
}
