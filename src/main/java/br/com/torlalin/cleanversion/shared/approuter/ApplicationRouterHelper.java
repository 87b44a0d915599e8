/*
 * Starts the installed app of a package through its launch intent, or falls back to a view intent
 * on the Play Store details URL for that package. The context given at construction is used both
 * to look up the package and to start the activity.
 */
package br.com.torlalin.cleanversion.shared.approuter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Launches the app of the given package; when it is not installed, opens its Google Play page.
 */
public class ApplicationRouterHelper implements ApplicationRouter {

    private static final String PLAY_STORE_URL = "https://play.google.com/store/apps/details?id=";

    private final Context context;

    public ApplicationRouterHelper(Context context) {
        this.context = context;
    }

    @Override
    public void startAppOrGooglePlay(String packageName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and that null is what selects the store fallback.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PLAY_STORE_URL + packageName));
        }
        // Needed because the held context may not be an Activity, and starting an activity from a
        // non-Activity context without NEW_TASK throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
