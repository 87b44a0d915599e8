/*
 * Reads string values stored under the key constants below from a single private SharedPreferences
 * file named by USER_INFORMATION.
 */
package br.com.torlalin.ecommerce.concrete.application;

import android.content.Context;

public class ApplicationPreferences {
    public static final String USER_INFORMATION = "user.information";
    public static final String MSISDN = "user.client.msisdn";
    public static final String CLIENT_CODE_ID = "user.client.code";
    public static final String USER_PROTOCOL = "user.client.protocol";

    public static final String EMPTY_DEFAULT_RETURN = "";

    /**
     * A key that was never stored yields the empty string instead of null, so callers cannot tell
     * an absent value from a stored empty one.
     */
    public static String getString(Context context, final String key) {
        return context.getSharedPreferences(USER_INFORMATION, Context.MODE_PRIVATE).getString(key, EMPTY_DEFAULT_RETURN);
    }
}
