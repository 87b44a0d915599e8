/*
 * Presents the high-rating screen: it parses a fixed store URL and hands the Uri to the view, and
 * tags three analytics events that each carry the rating. The context constructor builds its own
 * RatingAnalytics; the other accepts one from the caller.
 */
package br.com.torlalin.cleanversion.rating.v2.highrate;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.rating.RatingAnalytics;

import java.util.HashMap;

class HighRatePresenter implements HighRateContract.Presenter {

    private static final String URL_APP_STORE =
            "https://play.google.com/store/apps/details?id=br.com.torlalin.ecommerce";

    private final HighRateContract.View view;
    private final RatingAnalytics analytics;

    HighRatePresenter(@NonNull Context context, @NonNull HighRateContract.View view) {
        this(new RatingAnalytics(context), view);
    }

    public HighRatePresenter(@NonNull RatingAnalytics analytics, @NonNull HighRateContract.View view) {
        this.view = view;
        this.analytics = analytics;
    }

    @Override
    public void start() {
        //No-op
    }

    /**
     * Any exception from parsing or from the view's showAppStore, such as starting the intent, is
     * logged and swallowed, so a failure leaves the screen open.
     */
    @Override
    public void openAppStore() {
        try {
            Uri uri = Uri.parse(URL_APP_STORE);
            view.showAppStore(uri);
        } catch (Exception e) {
            Log.e(HighRatePresenter.class.getSimpleName(), e.getMessage(), e);
        }
    }

    @Override
    public void trackScreenView(int rating) {
        analytics.tagEvent("Rating: HighScoreSuccessScreen View", prepareProperties(rating));
    }

    @Override
    public void trackStoreButtonTap(int rating) {
        analytics.tagEvent("Rating: HighScoreSuccesScreenPlayStoreButton Tap", prepareProperties(rating));
    }

    @Override
    public void trackDeclineButtonTap(int rating) {
        analytics.tagEvent("Rating: HighScoreSuccesScreenNotNowButton Tap", prepareProperties(rating));
    }

    /**
     * Each event carries one property, rating, as a boxed Integer.
     */
    private HashMap<String, Object> prepareProperties(int rating) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("rating", rating);
        return properties;
    }
}
