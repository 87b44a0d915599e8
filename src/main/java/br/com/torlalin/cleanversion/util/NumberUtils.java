/*
 * Small numeric helpers: a null-tolerant comparison, a digits-only test and a pt-BR currency
 * formatter.
 */
package br.com.torlalin.cleanversion.util;

import java.text.NumberFormat;
import java.util.Locale;

public class NumberUtils {

    private static final String LOCALE_LANGUAGE = "pt";
    private static final String LOCALE_COUNTRY = "BR";

    private static NumberFormat numberFormatInstance;

    public static int compare(Number num1, Number num2) {

        if (num1 == null && num2 == null) {
            return 0;
        }

        if (num1 == null) {
            return -1;
        }

        if (num2 == null) {
            return 1;
        }

        // Nulls sort first. Both values must be mutually comparable, e.g. two Integers; an Integer
        // compared with a Long throws ClassCastException.
        return ((Comparable) num1).compareTo(num2);
    }

    public static Boolean onlyNumber(String s) {
        // An empty string passes, as the loop never runs.
        for (int i = 0; i <s.length(); i++)
            if (!Character.isDigit(s.charAt(i)))
                return false;

        return true;
    }

    public static NumberFormat getDefaultNumberFormat() {
        // With numberFormatInstance unset, a new pt-BR currency format is returned on each call.
        if (numberFormatInstance == null) {
            return NumberFormat.getCurrencyInstance(new Locale(LOCALE_LANGUAGE, LOCALE_COUNTRY));
        }

        return numberFormatInstance;
    }

}
