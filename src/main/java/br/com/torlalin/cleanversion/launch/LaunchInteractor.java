package br.com.torlalin.cleanversion.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import br.com.torlalin.cleanversion.injectors.LoadDependencies;
import br.com.torlalin.cleanversion.util.SessionUtils;

/**
 * The launch hooks of this app, set on LaunchInteractorHolder when the process starts.
 */
public class LaunchInteractor implements LaunchInteractorProxy {

    /**
     * Loads the stored session token into memory, so requests made from the login screen carry it
     * after the process was restarted.
     */
    @Override
    public void onResume(Context context) {
        SessionUtils.getAccessToken(context);
    }

    /**
     * Keeps the newest intent (a deep link opened while the login screen is up) as the screen's
     * intent, so the flow reads it instead of the one that first started the screen.
     */
    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        activity.setIntent(intent);
    }

    /**
     * Runs once the feature flags of the session have loaded: the availability that derives from
     * them is stored again.
     */
    @Override
    public void runConfigurationsIfNeeded() {
        LoadDependencies.init().injectIfSelfHealingIfFeatureIsAvailable();
    }
}
