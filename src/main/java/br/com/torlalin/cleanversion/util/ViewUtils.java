/*
 * Static helpers that turn density-independent sizes and theme or system dimensions into pixels
 * for a Context or Activity. It also applies a fixed text shadow and names the density bucket for
 * a dpi. Every size falls back to 0 when its attribute or resource cannot be found.
 */
package br.com.torlalin.cleanversion.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Sizes the screens lay their views out with: dp to pixels, the action bar and the status bar.
 */
public class ViewUtils {

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 10 dp at density 1.5 gives 15, and 3 dp at 1.5 gives 4.5,
        // which rounds to 5.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getActionBarHeight(Activity activity) {
        TypedValue typedValue = new TypedValue();
        // resolveAttribute returns false when the theme defines no actionBarSize, which gives 0.
        // Otherwise the complex dimension is converted with the activity's display metrics.
        if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, typedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, activity.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static int getStatusBarHeight(Activity activity) {
        return getStatusBarHeight(activity, false);
    }

    /**
     * With onlyIfTranslucent, 0 unless the window draws behind a translucent status bar.
     */
    public static int getStatusBarHeight(Activity activity, boolean onlyIfTranslucent) {
        if (onlyIfTranslucent) {
            int flags = activity.getWindow().getAttributes().flags;
            // Without FLAG_TRANSLUCENT_STATUS the content is laid out below the bar, so no offset
            // is returned.
            if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
                return 0;
            }
        }
        // Looks up the framework's status_bar_height dimen by name; an id of 0 means it was not
        // found, which gives 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    public static void setShadowLayer(TextView textView) {
        // Radius 4, no horizontal offset and 2 down, in translucent black.
        textView.setShadowLayer(4f, 0f, 2f, Color.argb(102, 0, 0, 0));
    }

    /**
     * The density bucket name ("mdpi", "xhdpi"...) that image URLs are published under.
     */
    public static String getDisplayDensityName(int densityDpi) {
        // Each bucket takes every dpi up to its threshold, so in-between values round up. For
        // example, 200 dpi is above DENSITY_MEDIUM (160) and at most DENSITY_HIGH (240), which
        // gives "hdpi". Anything above DENSITY_XXHIGH gives "xxxhdpi".
        if (densityDpi <= DisplayMetrics.DENSITY_LOW) {
            return "ldpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
            return "mdpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            return "hdpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_XHIGH) {
            return "xhdpi";
        } else if (densityDpi <= DisplayMetrics.DENSITY_XXHIGH) {
            return "xxhdpi";
        }
        return "xxxhdpi";
    }
}
