/*
 * Collects the tags of cards shown on the home screen and sends them as a single analytics event.
 * Callers add tags with addCard and then call trackCardsDisplayed. The set goes out under the key
 * listedCards, and a flag then blocks every later send from the same instance, so cards added
 * after that are never reported.
 */
package br.com.torlalin.cleanversion.home.analytics;

import android.content.Context;
import android.util.Log;

import br.com.torlalin.analytics.AnalyticsAPI;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Helper class that collects the displayed home cards and tracks them once.
 */
public class HomeCardTrackerHelper {

    private Set<String> cardsDisplayed = new HashSet<>();
    private boolean alreadyTracked = false;
    private Context context;

    public HomeCardTrackerHelper(Context context) {
        this.context = context;
    }

    public void trackCardsDisplayed() {
        if (invalidState()) return;
        trackListedCards();
    }

    public void addCard(String cardTag) {
        this.cardsDisplayed.add(cardTag);
    }

    /**
     * True when no tag has been added yet or the event was already sent. Duplicate tags collapse
     * in the set, so the same tag added twice counts as one card.
     */
    public boolean invalidState() {
        return cardsDisplayed.isEmpty() || alreadyTracked;
    }

    private void trackListedCards() {
        Map<String, Object> props = new HashMap<>();
        props.put("listedCards", cardsDisplayed);
        AnalyticsAPI.getDefaultTracker().tagEventWithProperties("Home: HomeScreen View", props);
        setAlreadyTracked();
        Log.d(HomeCardTrackerHelper.class.getSimpleName(), "listedCards: " + cardsDisplayed);
    }

    private void setAlreadyTracked() {
        this.alreadyTracked = true;
    }
}
