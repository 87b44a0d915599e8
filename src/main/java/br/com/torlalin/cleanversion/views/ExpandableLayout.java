/*
 * A FrameLayout that toggles its own visibility: the constructors hide it, expand shows it with a
 * fade-in, and collapse hides it at once. Every change, even one repeating the current state,
 * notifies the listener.
 */
package br.com.torlalin.cleanversion.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A container whose content shows only while expanded; it starts collapsed and tells its listener
 * each time it expands or collapses.
 */
public class ExpandableLayout extends FrameLayout {

    public interface OnExpansionUpdateListener {
        void onExpansionUpdate(boolean expanded);
    }

    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Starting as GONE keeps the content hidden until expand is called.
        setVisibility(GONE);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public void expand() {
        setExpanded(true, true);
    }

    public void collapse() {
        collapse(true);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    private void setExpanded(boolean expand, boolean animate) {
        // Alpha is reset to 0 first so the fade starts from transparent. A collapse, animated or
        // not, hides the view immediately.
        if (expand && animate) {
            setAlpha(0f);
            animate().alpha(1f).start();
        }
        // Visibility is set after the fade starts, so the animation plays on the now-visible view.
        setVisibility(expand ? VISIBLE : GONE);
        // Changes made before a listener is set go unreported.
        if (listener != null) {
            listener.onExpansionUpdate(expand);
        }
    }
}
