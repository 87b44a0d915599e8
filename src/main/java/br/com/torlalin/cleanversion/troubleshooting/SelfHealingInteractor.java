/*
 * Answers the troubleshooting module's questions about which self-healing features are on and
 * performs two actions for it. Each availability check looks up one fixed feature-flag key through
 * FeatureFlagInteractor and returns that result unchanged. The actions open the branding web view
 * in its own task and record a know-more tap with the healing origin. The class keeps no fields,
 * so calls can be made in any order.
 */
package br.com.torlalin.cleanversion.troubleshooting;

import android.content.Context;
import android.content.Intent;

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.base.webview.BrandingWebViewDirector;
import br.com.torlalin.cleanversion.branding.BrandingUnificationAnalytics;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.troubleshooting.activities.interfaces.SelfHealingInterface;

public class SelfHealingInteractor implements SelfHealingInterface {
    @Override
    public void openCommunicationWebView(Context context) {
        // A null context is ignored, so nothing opens and no error is raised.
        if(context != null) {
            Intent intent = (new BrandingWebViewDirector()).createIntent(context);
            // The context passed in may not be an Activity, and Android requires this flag to
            // start an activity from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public boolean isSelfHealingNotificationAvailable() {
        return FeatureFlagInteractor.isFeatureFlagEnabled("self.healing.notification");
    }

    @Override
    public boolean isSelfHealingCommunicationCardAvailable() {
        return FeatureFlagInteractor.isFeatureFlagEnabled("self.healing.communication.card");
    }

    @Override
    public boolean isAirplaneModeVerificationAvailable() {
        // Each check reads exactly the key string written here; changing the text makes it read a
        // different flag.
        return FeatureFlagInteractor.isFeatureFlagEnabled("airplane.mode.enabled");
    }

    @Override
    public boolean isMobileNetworkVerificationAvailable() {
        return FeatureFlagInteractor.isFeatureFlagEnabled("mobile.network.enabled");
    }

    @Override
    public boolean isDataRoamingVerificationAvailable() {
        return FeatureFlagInteractor.isFeatureFlagEnabled("data.roaming.enabled");
    }

    @Override
    public boolean isHealingFeedbackAvailable() {
        return FeatureFlagInteractor.isFeatureFlagEnabled("feedback.healing");
    }

    @Override
    public void trackKnowMoreButton(Context context) {
        // A new analytics object is built on each tap from the given context.
        new BrandingUnificationAnalytics(context)
                .trackKnowMoreButton(Origin.HEALING);
    }
}
