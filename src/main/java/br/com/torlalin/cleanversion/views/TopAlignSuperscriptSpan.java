/*
 * Shrinks text by a proportion and raises its baseline, so that the top of the smaller text lines
 * up with the top of the surrounding text. The heights are measured on the reference string "1A".
 */
package br.com.torlalin.cleanversion.views;

import android.graphics.Rect;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class TopAlignSuperscriptSpan extends MetricAffectingSpan {

    private static final String REFERENCE_TEXT = "1A";
    private Float mProportion;

    public TopAlignSuperscriptSpan(final float proportion) {
        mProportion = proportion;
    }

    @Override
    public void updateDrawState(final TextPaint tp) {
        final Rect rect = new Rect();
        tp.getTextBounds(REFERENCE_TEXT, 0, REFERENCE_TEXT.length(), rect);

        // This is the negative height of the reference text; for example, a height of 40 shrunk by
        // 0.5 gives a change of -40 + 20 = -20, which raises the text by 20 pixels.
        final Integer topOffset = rect.top - rect.bottom;
        tp.setTextSize(tp.getTextSize() * mProportion);

        // Shift the baseline so the scaled text lines up with the top of the original text
        tp.getTextBounds(REFERENCE_TEXT, 0, REFERENCE_TEXT.length(), rect);
        final Integer change = topOffset + (rect.bottom - rect.top);
        tp.baselineShift += change;
    }

    @Override
    public void updateMeasureState(final TextPaint tp) {
        // Measuring with the same scaling and shift keeps the line metrics consistent with what is
        // drawn.
        this.updateDrawState(tp);
    }
}
