package br.com.torlalin.cleanversion.deeplink;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * Utility class to allow the use of clean code deep links inside legacy projects.<br>
 * The main idea here is to extract the route decision from clean code features to a common part of the sources,
 * avoiding hard linking between different applications.
 * <p>
 * The decision to what to do when facing specific routes is made on application side, using the dependency injection
 * capabilities of clean code.
 */
public class LegacyFeaturesDeepLinkHandlers {

    /**
     * Static, so one handler is shared by the whole process. The last call to the setter wins, and
     * it stays null until the application registers one.
     */
    private static LegacyFeatureHandler dueDateHandler;

    /**
     * @return Current handler for due date features or <code>null</code> if none is specified yet.
     */
    @Nullable
    public static LegacyFeatureHandler getDueDateHandler() {
        return dueDateHandler;
    }

    /**
     * Passing null clears the registration, so callers of getDueDateHandler must always check for
     * null.
     */
    public static void setDueDateHandler(LegacyFeatureHandler dueDateHandler) {
        LegacyFeaturesDeepLinkHandlers.dueDateHandler = dueDateHandler;
    }

    /**
     * Handler for deep links into the specific feature.
     */
    public interface LegacyFeatureHandler {

        /**
         * Executes the deep link inside the legacy application.
         *  @param context the current {@link Context Android Context}.
         * @param uri     Clean Code deep link.
         */
        void openFeature(Context context, Uri uri);
    }
}
