/*
 * Animates a view's height by rewriting its LayoutParams.height on every frame and asking for a
 * new layout.
 */
package br.com.torlalin.cleanversion.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Changes the height of the given view from one value to another. Duration is in milliseconds.
 */
public class ViewHeightAnimation extends Animation {

    private final View view;
    private final int fromHeight;
    private final int toHeight;

    public ViewHeightAnimation(View view, int fromHeight, int toHeight, int duration) {
        this.view = view;
        this.fromHeight = fromHeight;
        this.toHeight = toHeight;
        setDuration(duration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear before int truncation: going from 100 to 300, an interpolatedTime of 0.5 gives
        // 100 + 200 × 0.5 = 200. The view must already have LayoutParams.
        view.getLayoutParams().height = fromHeight + ((int) ((toHeight - fromHeight) * interpolatedTime));
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // Tells the animation framework that the view's bounds change while the animation runs.
        return true;
    }
}
