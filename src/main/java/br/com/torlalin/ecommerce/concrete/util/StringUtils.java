package br.com.torlalin.ecommerce.concrete.util;

public class StringUtils {

    private StringUtils() {
    }

    /**
     * The whole part of the value: 35.0 and 35.8 both give "35".
     */
    public static String removeDecimal(Float value) {
        return String.valueOf(value.intValue());
    }

    /**
     * Drops the decimals only when there are none to lose: 2.0 gives "2", 0.5 gives "0.5".
     */
    public static String removeDecimalIfInt(Float value) {
        if (value == value.intValue()) {
            return removeDecimal(value);
        }
        return String.valueOf(value);
    }
}
