/*
 * Builds Animation.AnimationListener objects that switch view visibility around an animation and
 * then notify an optional AnimationListener. Dismiss listeners hide their views when the animation
 * ends, and present listeners show them when it starts. The single-view overloads wrap the view in
 * a one-element list and delegate to the list versions.
 */
package br.com.torlalin.cleanversion.login.v2.views;

import android.view.View;
import android.view.animation.Animation;

import java.util.ArrayList;
import java.util.List;

public class AnimationHelper {

    public static Animation.AnimationListener dismissAnimationListener(View view, AnimationListener listener) {
        List<View> views = new ArrayList<>();
        views.add(view);
        return dismissAnimationListener(views, listener);
    }

    public static Animation.AnimationListener dismissAnimationListener(List<View> views, AnimationListener listener) {
        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                for (View view : views) {
                    // INVISIBLE rather than GONE keeps the views' space in the layout, so
                    // neighbouring views do not shift after a dismiss.
                    view.setVisibility(View.INVISIBLE);
                }
                if (listener != null) {
                    listener.onAnimationCompletion();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
    }

    public static Animation.AnimationListener presentAnimationListener(View view, AnimationListener listener) {
        List<View> views = new ArrayList<>();
        views.add(view);
        return presentAnimationListener(views, listener);
    }


    public static Animation.AnimationListener presentAnimationListener(List<View> views, AnimationListener listener) {
        return new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                for (View view : views) {
                    // Views are made visible only as the animation starts, so they can stay hidden
                    // until the slide-in begins.
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A null listener means no one is notified; otherwise the callback runs at the
                // end, after the views have been shown for the whole animation.
                if (listener != null) {
                    listener.onAnimationCompletion();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
    }

}
