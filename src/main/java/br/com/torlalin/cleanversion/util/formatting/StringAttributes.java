/*
 * Wraps a plain string in a SpannableStringBuilder with spans on chosen parts: bold on the first
 * case-insensitive hit of each given substring, or one colour on every hit of a regex.
 */
package br.com.torlalin.cleanversion.util.formatting;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringAttributes {

    private StringAttributes() {
    }

    /**
     * Substrings that are empty or only whitespace are skipped, and each remaining one is bolded
     * at its first occurrence only.
     */
    public static SpannableStringBuilder bold(final String string, final String... boldStrings) {
        final SpannableStringBuilder sb = new SpannableStringBuilder(string);

        for (final String toBold : boldStrings) {

            if (toBold.length() == 0) {
                continue;
            }

            if ("".equals(toBold.trim())) {
                continue;
            }

            // Both strings are lowercased with a fixed locale so the search ignores case; the
            // indices found are applied to the builder holding the original text.
            final String localString = string.toLowerCase(Locale.US);
            final String localBoldString = toBold.toLowerCase(Locale.US);

            final int startFlag = localString.indexOf(localBoldString);
            final int endFlag = startFlag + localBoldString.length();

            // indexOf returns -1 when the substring is absent, so that substring is passed over
            // and gets no span.
            if (startFlag < 0 || endFlag < 0) {
                continue;
            }

            sb.setSpan(new StyleSpan(Typeface.BOLD), startFlag, endFlag, 0);
        }

        return sb;
    }

    /**
     * coloredString is compiled as a case-insensitive regex, so every match is coloured, not just
     * the first. SPAN_INCLUSIVE_INCLUSIVE means text later inserted at either edge of a match also
     * takes the colour.
     */
    public static SpannableStringBuilder color(final int color, final String string, final String coloredString) {
        final SpannableStringBuilder sb = new SpannableStringBuilder(string);

        final Pattern pattern = Pattern.compile(coloredString, Pattern.CASE_INSENSITIVE);
        final Matcher matcher = pattern.matcher(string);

        while (matcher.find()) {
            sb.setSpan(
                    new ForegroundColorSpan(color),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
            );
        }

        return sb;
    }

}
