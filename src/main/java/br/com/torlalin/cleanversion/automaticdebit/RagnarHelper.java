/*
 * Launches the Ragnar payment screens. Each of the three entry points builds a RagnarBuilder
 * through create, which reads the access token, the session's phone number and three cached
 * payment-method flags. The entry points differ in payment method, thab, initial screen and
 * deep-link setting. Callbacks then carries Ragnar's requests back into the app: it signals the
 * end of the initial screen, opens app screens by name, forwards analytics events and opens the
 * system share sheet.
 */
package br.com.torlalin.cleanversion.automaticdebit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagContract;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.featureflag.source.model.FeatureFlagConstants;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.ragnar.RagnarBuilder;
import br.com.torlalin.ragnar.ragnarhelpers.RagnarCallbacks;
import br.com.torlalin.routers.injectors.AppScreensPath;

import com.facebook.react.bridge.Callback;

import java.util.HashMap;

/**
 * Opens the Ragnar payment screens with the session's token and line and the payment method
 * flags of the app.
 */
public class RagnarHelper {

    private static final String TAG = "RagnarHelper";
    private static final String PAYMENT_METHOD = "PAYMENT_METHOD";
    private static final String CREDIT_CARD = "CREDIT_CARD";

    /**
     * thab offers paying the open bill (THAB) among the methods.
     */
    public static void startRagnar(Activity activity, String paymentMethod, boolean thab) {
        // No callback is passed, so Ragnar's end of the initial screen has no effect here.
        create(activity, paymentMethod, thab, null).openRagnarActivity();
    }

    /**
     * Opens Ragnar on the screen that the deep link names; callback runs when Ragnar reports that
     * screen done.
     */
    public static void startOnScreen(Context context, String deepLink, Callback callback) {
        // Always uses the generic PAYMENT_METHOD with thab off; setDeepLink(true) tells Ragnar
        // that the initial screen came from a deep link.
        create(context, PAYMENT_METHOD, false, callback)
                .setInitialScreen(deepLink)
                .setDeepLink(true)
                .openRagnarActivity();
    }

    /**
     * Opens the recurrent credit card flow on initialScreen.
     */
    public static void startRecurrentCredit(Context context, String initialScreen, Callback callback) {
        // Unlike startOnScreen, no deep-link flag is set.
        create(context, CREDIT_CARD, false, callback)
                .setInitialScreen(initialScreen)
                .openRagnarActivity();
    }

    private static RagnarBuilder create(Context context, String paymentMethod, boolean thab, Callback callback) {
        // The flags are read again on every launch and passed in the order credit card, automatic
        // debit, payment slip. They are followed by thab and a fixed false.
        FeatureFlagContract.Interactor featureFlags = FeatureFlagInteractor.getInstance();
        return RagnarBuilder.builder(context,
                AccessTokenConfig.getAccessToken(),
                SessionUtils.getPhoneNumber(context),
                paymentMethod,
                featureFlags.getCachedFlag(FeatureFlagConstants.CREDIT_CARD_PAYMENT_METHOD),
                featureFlags.getCachedFlag(FeatureFlagConstants.AUTOMATIC_DEBIT_PAYMENT_METHOD),
                featureFlags.getCachedFlag(FeatureFlagConstants.PAYMENT_SLIP_PAYMENT_METHOD),
                thab,
                false,
                new Callbacks(context, callback));
    }

    /**
     * Keeps the context given to create, which may be an Activity, for as long as Ragnar holds
     * these callbacks.
     */
    private static class Callbacks implements RagnarCallbacks {

        private final Context context;
        private final Callback initialScreenCallback;

        Callbacks(Context context, Callback initialScreenCallback) {
            this.context = context;
            this.initialScreenCallback = initialScreenCallback;
        }

        @Override
        public void onInitialScreenCallback() {
            // Null for startRagnar, so the signal is then ignored.
            if (initialScreenCallback != null) {
                initialScreenCallback.invoke();
            }
        }

        /**
         * route names an app screen (AppScreensPath), case ignored.
         */
        @Override
        public void goToRoute(String route) {
            // Scans the constants in order and opens the first whose name equals the route, case
            // ignored. A null route matches none, because equalsIgnoreCase(null) is false.
            for (AppScreensPath screen : AppScreensPath.values()) {
                if (screen.name().equalsIgnoreCase(route)) {
                    Intent intent = new Intent(context, screen.asDestination());
                    // Starting an Activity from a non-Activity context without NEW_TASK throws, so
                    // the flag is added only in that case.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    return;
                }
            }
            // An unknown route is only logged; Ragnar gets no answer.
            Log.w(TAG, "goToRoute: no screen " + route);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void invokeMixPanelTrack(String event, HashMap properties) {
            // The raw HashMap from Ragnar is passed through as it is, which is why the unchecked
            // warning is suppressed.
            AnalyticsAPI.getDefaultTracker().tagEventWithProperties(event, properties);
        }

        /**
         * Answers (error, shared): (null, true) once the share sheet is open.
         */
        @Override
        public void invokeSocialShare(String text, Callback callback) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, text);
            // A null title lets the system use its default chooser heading.
            Intent chooser = Intent.createChooser(send, null);
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(chooser);
                // Called as soon as startActivity returns, so neither the app the user picks nor a
                // cancel is ever reported.
                callback.invoke(null, true);
            } catch (ActivityNotFoundException e) {
                // Only a missing activity is caught, and its message may be null.
                callback.invoke(e.getMessage(), false);
            }
        }
    }
}
