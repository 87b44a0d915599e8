/*
 * Gives access to one private SharedPreferences file used for the module's flags.
 */
package br.com.torlalin.dialmyapp.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class DialMyAppPreferences {

    private static final String PREFERENCES_NAME = "meu-nextel-dial-my-app-sp-file";

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new editor on each call; changes take effect only after apply or commit.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return get(context).edit();
    }
}
