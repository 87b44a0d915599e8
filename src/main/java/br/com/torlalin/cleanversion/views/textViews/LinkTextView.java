/*
 * Text view whose link underlines can be switched off from XML. Each constructor reads the
 * underline attribute, which defaults to true. When it is false, the view rewrites its current
 * text, swapping every URLSpan for an inner subclass that keeps the URL but forces the underline
 * flag when drawn. The rewrite runs only during construction, so it acts only on the text present
 * at that point.
 */
package br.com.torlalin.cleanversion.views.textViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import br.com.torlalin.cleanversion.R;

public class LinkTextView extends AppCompatTextView {

    private boolean underlineText;

    public LinkTextView(Context context) {
        super(context);
        init(context, null);
    }

    public LinkTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LinkTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LinkTextView, 0, 0);

        try {
            underlineText = attributes.getBoolean(R.styleable.LinkTextView_underline, true);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading the attribute
            // throws.
            attributes.recycle();
        }

        if (!underlineText) {
            stripUnderlines();
        }
    }

    private void stripUnderlines() {
        // Copies the text into a SpannableString so spans can be removed and added.
        Spannable span = new SpannableString(getText());

        URLSpan[] spans = span.getSpans(0, span.length(), URLSpan.class);
        for (URLSpan urlSpan: spans) {
            int spanStart = span.getSpanStart(urlSpan);
            int spanEnd = span.getSpanEnd(urlSpan);
            // The old span is removed before the replacement is set over the same start and end,
            // so each link keeps exactly one URL span.
            span.removeSpan(urlSpan);

            span.setSpan(new URLSpanNoUnderline(urlSpan.getURL(), underlineText), spanStart, spanEnd, 0);
        }
        setText(span);
    }

    private class URLSpanNoUnderline extends URLSpan {

        public final Parcelable.Creator<URLSpanNoUnderline> CREATOR = new Parcelable.Creator<URLSpanNoUnderline>() {
            @Override
            public URLSpanNoUnderline createFromParcel(Parcel source) {
                return new URLSpanNoUnderline(source);
            }

            @Override
            public URLSpanNoUnderline[] newArray(int size) {
                return new URLSpanNoUnderline[size];
            }
        };

        private final boolean underlineText;

        public URLSpanNoUnderline(String url, boolean underlineText) {
            super(url);

            this.underlineText = underlineText;
        }

        private URLSpanNoUnderline(Parcel source) {
            super(source);

            // Reads the flag after super so the order matches writeToParcel, which writes the URL
            // first and the flag byte last.
            this.underlineText = source.readByte() != 0;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Must come after super, which applies the link colour and turns underlining on;
            // reversing the order would bring the underline back.
            ds.setUnderlineText(underlineText);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeByte((byte) (this.underlineText ? 1 : 0));
        }
    }
}
