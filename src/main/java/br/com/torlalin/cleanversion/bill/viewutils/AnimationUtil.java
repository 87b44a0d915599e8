/*
 * Helpers that animate views: scroll animators that move a scroll view to a target offset, a
 * crossfade between the backgrounds of two chart point states, and a page transformer that fades
 * ViewPager pages by their distance from the center.
 */
package br.com.torlalin.cleanversion.bill.viewutils;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import br.com.torlalin.cleanversion.bill.chart.ChartPointStatus;

public class AnimationUtil {

    public static final long ANIMATION_SCROLL_DEFAULT = 1000l;

    public static void animateScroll(HorizontalScrollView view, Integer x, Boolean animation) {
        // When animation is false the duration stays at one millisecond, so the scroll still runs
        // through the animator but lands almost at once.
        long time = 1;

        if(animation) {
            time = ANIMATION_SCROLL_DEFAULT;
        }

        // With one target value, the animator starts from the view's current scrollX and moves it
        // to x.
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(view, "scrollX", x);
        objectAnimator.setDuration(time);
        objectAnimator.start();
    }

    public static void animateScroll(ScrollView view, Integer y, int duration) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(view, "scrollY", y);
        objectAnimator.setDuration(duration);
        objectAnimator.start();
    }
    public static TransitionDrawable transition(View view, ChartPointStatus current, ChartPointStatus newElement) {
        Drawable[] layers = new Drawable[2];
        layers[0] = current.background(view.getContext());
        layers[1] = newElement.background(view.getContext());
        TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
        // setBackground only exists from API 16, so older platforms use the deprecated setter.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            view.setBackground(transitionDrawable);
        else
            view.setBackgroundDrawable(transitionDrawable);
        // The fade runs from the current state's background to the new one over 200 ms, and the
        // returned drawable is the one now set on the view.
        transitionDrawable.startTransition(200);

        return transitionDrawable;
    }
    public static class FadePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            // Pages a full width or more from the center are fully transparent.
            if (position <= -1.0F || position >= 1.0F) {
                page.setAlpha(0.0F);

            } else if (Float.compare(position, 0f) == 0) {
                page.setAlpha(1.0F);

            } else {
                // Between those limits, alpha falls linearly with distance, e.g. position -0.25
                // gives alpha 0.75.
                page.setAlpha(1.0F - Math.abs(position));
            }
        }

    }
}
