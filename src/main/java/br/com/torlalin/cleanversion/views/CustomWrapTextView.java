/*
 * Remeasures a wrapped text view at the width of its longest line plus compound padding.
 * Single-line text, an exact width spec or a missing layout all keep the first measurement.
 */
package br.com.torlalin.cleanversion.views;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose width, when its text wraps onto several lines, shrinks to its widest line
 * instead of keeping the whole width it was offered.
 */
public class CustomWrapTextView extends AppCompatTextView {

    public CustomWrapTextView(Context context) {
        super(context);
    }

    public CustomWrapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWrapTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass builds the layout whose line widths are read below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        // An EXACTLY spec means the parent fixed the width, so it must not change; a single line
        // already measures to its own width.
        if (layout == null || layout.getLineCount() < 2
                || MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        float widest = 0;
        for (int line = 0; line < layout.getLineCount(); line++) {
            widest = Math.max(widest, layout.getLineWidth(line));
        }
        // E.g. lines of 180.2 and 150 px with 8 px of padding on each side give 181 + 16 = 197.
        int width = (int) Math.ceil(widest) + getCompoundPaddingLeft() + getCompoundPaddingRight();
        if (width < getMeasuredWidth()) {
            // The second pass runs only when it would shrink the view, with AT_MOST set to the
            // narrower width.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), heightMeasureSpec);
        }
    }
}
