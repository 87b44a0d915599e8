/*
 * Builds a centered indeterminate ProgressBar in code and shows or hides the whole frame.
 * showLoading picks a white or transparent background on each call.
 */
package br.com.torlalin.cleanversion.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner over the screen's content, hidden until showLoading. With an opaque background it
 * covers the content; without, the content shows through.
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Being clickable, the overlay consumes touches, so views below it get none while it is
        // shown.
        setClickable(true);
        setVisibility(GONE);
    }

    public void showLoading(Context context) {
        // The default is an opaque white background.
        showLoading(context, true);
    }

    public void showLoading(Context context, boolean opaqueBackground) {
        // The background is set on every show, so a transparent show after an opaque one does not
        // keep the white.
        setBackgroundColor(opaqueBackground ? Color.WHITE : Color.TRANSPARENT);
        setVisibility(VISIBLE);
    }

    public void hideLoading() {
        setVisibility(GONE);
    }
}
