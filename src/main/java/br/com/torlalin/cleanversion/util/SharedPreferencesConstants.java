/*
 * Holds one preferences key constant whose value is its own name.
 */
package br.com.torlalin.cleanversion.util;

public abstract class SharedPreferencesConstants {
    public static final String KEY_CURRENT_BILL_IN_SECOND_BILL = "KEY_CURRENT_BILL_IN_SECOND_BILL";
}
