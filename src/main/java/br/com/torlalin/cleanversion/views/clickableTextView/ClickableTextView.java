/*
 * Shows text in which one substring becomes a tappable span, set from the XML attributes full_text
 * and detail_text at construction. Tapping the span reaches the listener registered through
 * setListener, which receives this view.
 */
package br.com.torlalin.cleanversion.views.clickableTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import br.com.torlalin.cleanversion.R;

public class ClickableTextView extends TextView {

	public interface OnTextClickListener {
		public void onClick(View view);
	}

	/**
	 * Set to this view only inside setListener, so it is non-null whenever listener is non-null.
	 */
	private ClickableTextView textView;
	private ClickableTextViewListener listener;


	public ClickableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Without attributes there is no span, and the view behaves as a plain TextView.
		if(attrs != null) {
			TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ClickableTextView, 0, 0);
			try {
				String fullText = array.getString(R.styleable.ClickableTextView_full_text);
				String detailText = array.getString(R.styleable.ClickableTextView_detail_text);
				setClickableText(fullText, detailText);

			} catch (NullPointerException e) {
				// Logs the failure without rethrowing, so inflation goes on with the text left as
				// is. The finally block still recycles the TypedArray.
				Log.e("ClickableTextView", "There was an error loading attributes.", e);
			} finally {
				array.recycle();
			}
		}
	}

	private void setClickableText(String fullText, String detailText) {
		// If either attribute is missing, nothing is set and the view keeps whatever text it
		// already had.
		if(fullText != null && detailText != null) {

			SpannableString spannableString = new SpannableString(fullText);
			// Only the first match is made clickable. For "Read the terms" with detail "terms",
			// the index is 9, so the span covers 9 to 14. If there is no match, the text is set
			// without a span.
			int detailIndex = fullText.indexOf(detailText);
			int detailSize = detailText.length();
			if(detailIndex >= 0) {
				spannableString.setSpan(new CustomClickableSpan(), detailIndex, detailIndex + detailSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			setText(spannableString);
			// ClickableSpan only receives taps when a LinkMovementMethod is installed. The
			// transparent highlight stops the pressed span from being painted with a colored
			// background.
			setMovementMethod(LinkMovementMethod.getInstance());
			setHighlightColor(Color.TRANSPARENT);
		}
	}


	public void setListener(ClickableTextViewListener listener) {
		this.textView = this;
		this.listener = listener;
	}


	private class CustomClickableSpan extends ClickableSpan {

		@Override
		public void onClick(View view) {
			// Taps before setListener is called are ignored.
			if(listener != null) {
				listener.onClick(textView);
			}
		}

		@Override
		public void updateDrawState(TextPaint paint) {

			Typeface boldTypeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
			paint.setTypeface(boldTypeface);
			// The span is drawn 10% larger than the view's text size, bold and underlined. Because
			// super is not called, it keeps the view's text color instead of the link color.
			paint.setTextSize(getTextSize() * 1.1f);
			paint.setUnderlineText(true);
		}
	}

}
