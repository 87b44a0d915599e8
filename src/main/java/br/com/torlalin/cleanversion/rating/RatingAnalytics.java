/*
 * Holds the event names and property keys used to track the rating flow, and enables tracking for
 * it unconditionally.
 */
package br.com.torlalin.cleanversion.rating;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.base.BaseAnalytics;

public class RatingAnalytics extends BaseAnalytics {

    /**
     * Property keys sent with events: the chosen score and the free-text feedback.
     */
    public static final String PROP_RATING = "rating";
    public static final String PROP_FEEDBACK = "feedbackText";
    /**
     * Event names are grouped by screen: landing (HomeScreen), the low-rate feedback screen with
     * its success screen, and the high-rate success screen with its store button.
     */
    public static final String HOME_SCREEN_VIEW = "Rating: HomeScreen View";
    public static final String HOME_SCREEN_RATE_BUTTON_TAP = "Rating: HomeScreenRateButton Tap";
    public static final String HOME_SCREEN_DECLINE_BUTTON_TAP = "Rating: HomeScreenNotNowButton Tap";
    public static final String LOW_RATE_SCREEN_VIEW = "Rating: FeedbackScreen View";
    public static final String LOW_RATE_SUCCESS_SCREEN_VIEW = "Rating: LowScoreSuccessScreen View";
    public static final String LOW_RATE_SEND_BUTTON_TAP = "Rating: FeedbackScreenSendButton Tap";
    public static final String LOW_RATE_DECLINE_BUTTON_TAP = "Rating: FeedbackScreenNotNowButton Tap";
    public static final String HIGH_RATE_SCREEN_VIEW = "Rating: HighScoreSuccessScreen View";
    public static final String HIGH_RATE_STORE_BUTTON_TAP = "Rating: HighScoreSuccesScreenPlayStoreButton Tap";
    public static final String HIGH_RATE_DECLINE_BUTTON_TAP = "Rating: HighScoreSuccesScreenNotNowButton Tap";

    public RatingAnalytics(@NonNull Context context) {
        super(context);
    }

    /**
     * Always true, so this class never switches tracking off.
     */
    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }
}
