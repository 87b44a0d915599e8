/*
 * Adapts GestureDetector callbacks to one of two small listener interfaces. Each constructor sets
 * only one of them, so an instance either forwards down events as coordinates or forwards scrolls,
 * and returns false for the other kind.
 */
package br.com.torlalin.cleanversion.bill.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {


    public interface GraphEventListener {
        boolean touch(float x, float y);
    }


    public interface OnScrollEventListener {
        boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
    }


    private OnScrollEventListener onScrollListener;
    private GraphEventListener listener;

    public GestureListener(GraphEventListener listener) {
        this.listener = listener;
    }

    public GestureListener(OnScrollEventListener listener) {
        this.onScrollListener = listener;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        // Coordinates come from MotionEvent.getX and getY, relative to the view that received the
        // touch.
        return listener == null ? false : listener.touch(e.getX(), e.getY());
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return onScrollListener == null ? false : onScrollListener.onScroll(e1, e2, distanceX, distanceY);
    }
}
