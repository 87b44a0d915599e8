/*
 * Joins text pieces into one SpannableStringBuilder and styles the whole result bold or in a
 * foreground colour, e.g. bold("R$ ", "10") gives R$ 10 fully bold.
 */
package br.com.torlalin.cleanversion.util;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public class SpannableUtils {

    private static CharSequence apply(CharSequence[] textList, Object... spans) {
        final SpannableStringBuilder sb = new SpannableStringBuilder();
        openTags(sb, spans);
        for (CharSequence text : textList) {
            sb.append(text);
        }
        closeTags(sb, spans);
        return sb;
    }

    private static void openTags(Spannable text, Object[] spans) {
        for (Object span : spans) {
            // Spans start as zero-length marks at 0; closeTags sets their real range afterwards,
            // so the result does not depend on how they moved while text was appended.
            text.setSpan(span, 0, 0, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
    }

    private static void closeTags(Spannable text, Object[] spans) {
        int length = text.length();
        for (Object span : spans) {
            // An exclusive-exclusive span may not have zero length, so for empty input the span is
            // removed and a plain empty builder is returned.
            if (length > 0)
                text.setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            else
                text.removeSpan(span);
        }
    }

    public static CharSequence bold(CharSequence... s) {
        return apply(s, new StyleSpan(Typeface.BOLD));
    }

    public static CharSequence color(int c, CharSequence... s) {
        return apply(s, new ForegroundColorSpan(c));
    }
}
