/*
 * Builds Material snackbars whose background comes from a colour resource; callers still have to
 * show them.
 */
package br.com.torlalin.cleanversion.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;

import br.com.torlalin.cleanversion.R;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarUtils {

    public static Snackbar greenSnackbar(Context context, View view, CharSequence text, int duration) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        // Unlike snackbar, this variant leaves the action text colour at its default.
        @ColorInt int colorId = context.getResources().getColor(R.color.green_snackbar);
        snackbar.getView().setBackgroundColor(colorId);
        return snackbar;
    }

    public static Snackbar redSnackbar(Context context, View view, @StringRes int resId, int duration) {
        // Resolves the string resource first, then delegates to snackbar with the red background.
        return snackbar(context, view, context.getString(resId), duration, R.color.red_snackbar);
    }

    public static Snackbar snackbar(Context context, View view, CharSequence text, int duration, @ColorRes int background) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        // background is a colour resource id resolved through Resources.getColor, not a colour
        // value.
        @ColorInt int backColor = context.getResources().getColor(background);
        snackbar.getView().setBackgroundColor(backColor);
        snackbar.setActionTextColor(Color.WHITE);
        return snackbar;
    }
}
