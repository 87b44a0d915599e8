/*
 * Sends the landing screen's analytics through RatingAnalytics: a screen view, a rate tap carrying
 * the rating, and a decline tap. start does nothing.
 */
package br.com.torlalin.cleanversion.rating.v2.landing;

import android.content.Context;

import br.com.torlalin.cleanversion.rating.RatingAnalytics;

import java.util.HashMap;

public class LandingPresenter implements LandingContract.Presenter {

    private final RatingAnalytics analytics;

    public LandingPresenter(Context context) {
        this(new RatingAnalytics(context));
    }

    public LandingPresenter(RatingAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void start() {
        // No-op
    }

    @Override
    public void trackScreenView() {
        this.analytics.tagEvent("Rating: HomeScreen View");
    }

    /**
     * Casting drops the fraction, so a 4.5 rating is logged as 4.
     */
    @Override
    public void trackRateButtonTap(float rating) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("rating", (int) rating);

        this.analytics.tagEvent("Rating: HomeScreenRateButton Tap", properties);
    }

    @Override
    public void trackDeclineButtonTap() {
        this.analytics.tagEvent("Rating: HomeScreenNotNowButton Tap");
    }
}
