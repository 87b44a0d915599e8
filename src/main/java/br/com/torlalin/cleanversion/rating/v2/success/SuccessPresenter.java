/*
 * Starts the thank-you screen by having the view set its title and then its button listener. It
 * also tags a screen-view analytics event carrying the grade under "rating".
 */
package br.com.torlalin.cleanversion.rating.v2.success;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.rating.RatingAnalytics;

import java.util.HashMap;

public class SuccessPresenter implements SuccessContract.Presenter {

    private RatingAnalytics analytics;
    private SuccessContract.View view;

    private SuccessPresenter() {
    }

    /**
     * Builds its own RatingAnalytics from the context; the other constructor accepts one supplied
     * by the caller.
     */
    public SuccessPresenter(@NonNull Context context, @NonNull SuccessContract.View view) {
        this(new RatingAnalytics(context), view);
    }

    public SuccessPresenter(@NonNull RatingAnalytics analytics, @NonNull SuccessContract.View view) {
        this.view = view;
        this.analytics = analytics;
    }

    @Override
    public void start() {
        view.setCustomName();
        view.setListener();
    }

    @Override
    public void trackScreenView(int rating) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("rating", rating);
        analytics.tagEvent("Rating: LowScoreSuccessScreen View", extras);
    }
}
