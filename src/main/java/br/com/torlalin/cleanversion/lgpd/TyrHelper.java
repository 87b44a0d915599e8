/*
 * Builds the TyrBuilder flow for two entry points: presentFromWelcome opens its activity at once
 * and invokes the given callback on opt-in, while intentToPresentFromHome only returns the intent,
 * with an empty opt-in handler. Both send tracking events to the default AnalyticsAPI tracker and
 * are built through constructTyr.
 */
package br.com.torlalin.cleanversion.lgpd;

import android.content.Context;
import android.content.Intent;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.tyr.TyrBuilder;
import br.com.torlalin.tyr.tyrhelpers.TyrCallbacks;

import com.facebook.react.bridge.Callback;

import java.util.HashMap;

public class TyrHelper {
    private Context context;

    public TyrHelper(Context context) {
        this.context = context;
    }

    public void presentFromWelcome(Callback callback) {
        TyrCallbacks callbacks = new TyrCallbacks() {
            @Override
            public void invokeMixPanelTrack(String event, HashMap map) {
                AnalyticsAPI.getDefaultTracker().tagEventWithProperties(event, map);
            }

            @Override
            public void onWelcomeOptInCallback() {
                callback.invoke();
            }
        };

        TyrBuilder builderTyr = constructTyr("WELCOME", Origin.WELCOME, callbacks);
        builderTyr.openTyrActivity();
    }

    /**
     * Reads the access token and the session phone number on every call, so each flow gets the
     * values current at that moment; the "PROD" and false arguments are the same for both entry
     * points.
     */
    private TyrBuilder constructTyr(String entryPoint, final Origin origin, TyrCallbacks callbacks) {
        String token = AccessTokenConfig.getAccessToken();
        String number = SessionUtils.getPhoneNumber(context);

        return TyrBuilder.builder(
                context,
                token,
                number,
                origin.getValue(),
                callbacks,
                entryPoint,
                "PROD",
                false);
    }

    /**
     * NewLoginActivity stacks the returned intent above home when the lgpd step must be shown.
     */
    public Intent intentToPresentFromHome() {
        TyrCallbacks callbacks = new TyrCallbacks() {
            @Override
            public void invokeMixPanelTrack(String event, HashMap map) {
                AnalyticsAPI.getDefaultTracker().tagEventWithProperties(event, map);
            }

            @Override
            public void onWelcomeOptInCallback() {
            }
        };
        TyrBuilder builderTyr = constructTyr("NATIVE", Origin.HOME, callbacks);
        return builderTyr.getTryIntent();
    }
}
