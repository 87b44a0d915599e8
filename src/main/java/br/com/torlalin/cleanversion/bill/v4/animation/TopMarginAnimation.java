package br.com.torlalin.cleanversion.bill.v4.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

/**
 * Simple animation that change the top margin of the given view.
 * If the {topMargin} for each of one of this animation are going to decrease, make sure
 * that the initialTopMargin is bigger, and the targetTopMargin is lower. If you are going
 * to increase the {topMargin}, do the opposite.
 */
public class TopMarginAnimation extends Animation {

    View view;
    int initialTopMargin;
    int targetTopMargin;

    /**
     * The view's layout params must be FrameLayout.LayoutParams, or every frame throws
     * ClassCastException. Duration is in milliseconds.
     */
    public TopMarginAnimation(View view, int initialTopMargin, int targetTopMargin, int duration) {
        this.view = view;
        this.initialTopMargin = initialTopMargin;
        this.targetTopMargin = targetTopMargin;
        setDuration(duration);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Calculate the new topMargin!
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Linear in interpolated time, and the cast truncates toward zero. For example, 100 to 20
        // at 0.5 gives 100 + (int)(-80 * 0.5) = 60.
        params.topMargin = initialTopMargin + ((int) ((targetTopMargin - initialTopMargin) * interpolatedTime));

        // Force the layout to recalculate the new position of the card, since we have
        // changed the [topMargin] attribute.
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
