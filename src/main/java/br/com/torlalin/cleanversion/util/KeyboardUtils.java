/*
 * Hides the soft keyboard for an Activity using the window token of its root content view, and
 * does nothing if that view or the input method service is unavailable.
 */
package br.com.torlalin.cleanversion.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    public static void hideKeyboard(Activity activity) {
        View contentView = activity.findViewById(android.R.id.content);
        InputMethodManager inputService = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (contentView != null && inputService != null) {
            // Flag 0 applies no restriction such as HIDE_IMPLICIT_ONLY.
            inputService.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
        }
    }
}
