/*
 * Formats amounts as real currency text with a comma decimal separator, and splits that text into
 * a large whole part and a cents part for display.
 */
package br.com.torlalin.cleanversion.bill.viewutils;

import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import androidx.annotation.NonNull;

public class PriceUtils {

    private PriceUtils() {}

    public static String formatValueToText(Float value) {
        if (value == null) {
            value = 0f;
        }
        // With a default locale that uses a dot, 12.5 becomes R$12.50 and then R$12,50, and null
        // gives R$0,00.
        return String.format("R$%.2f", value).replace(".", ",");
    }

    @NonNull
    public static CharSequence getCentsFormatted(final float total) {
        final String price = PriceUtils.formatValueToText(total);
        // The last two characters are the cents, e.g. 50 from R$12,50.
        return price.subSequence(price.length() - 2, price.length());
    }

    @NonNull
    public static SpannableString getValueFormatted(final float total) {
        final String price = PriceUtils.formatValueToText(total);
        final SpannableString largeValue = new SpannableString(price.substring(0, price.length() - 2));
        // From R$12,50 the text kept is R$12, and the span doubles the size from index 2 up to the
        // comma, i.e. 12.
        largeValue.setSpan(new RelativeSizeSpan(2f), 2, largeValue.length() - 1, 0);
        return largeValue;
    }
}
