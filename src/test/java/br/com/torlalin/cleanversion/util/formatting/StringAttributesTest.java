/*
 * Robolectric tests of StringAttributes span helpers. bold marks only the first case-insensitive
 * match of a term and ignores blank or absent terms, while color marks every match.
 */
package br.com.torlalin.cleanversion.util.formatting;

import static org.junit.Assert.assertEquals;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringAttributesTest {

    @Test
    public void boldsFirstCaseInsensitiveMatchAndSkipsBlankTerms() {
        // "PAGUE" matches "Pague" at 0 to 5 case-insensitively. The later "pague" is left alone, "
        // " is blank and "ausente" never occurs, so exactly one span results.
        SpannableStringBuilder text = StringAttributes.bold("Pague a fatura, pague já", "PAGUE", " ", "ausente");

        StyleSpan[] spans = text.getSpans(0, text.length(), StyleSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        assertEquals(0, text.getSpanStart(spans[0]));
        assertEquals(5, text.getSpanEnd(spans[0]));
    }

    @Test
    public void coloursEveryMatch() {
        // "sim" matches both "Sim" at 0 and "sim" at 5, so color is case-insensitive too and
        // yields two spans.
        SpannableStringBuilder text = StringAttributes.color(0xFFFF0000, "Sim, sim", "sim");

        assertEquals(2, text.getSpans(0, text.length(), ForegroundColorSpan.class).length);
    }
}
