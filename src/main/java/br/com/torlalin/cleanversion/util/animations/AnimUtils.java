/*
 * View animation helpers built on the platform Animation classes. expand and collapseAnimated
 * rewrite the layout height on each frame, starting from measured sizes. The fades set visibility
 * before or after running, and the drawable and text changes cross-fade. animateDrawableChange and
 * animateTextChange share startAnimationOut: the listener they pass swaps the content and starts
 * the fade-in once the fade-out ends.
 */
package br.com.torlalin.cleanversion.util.animations;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;

public class AnimUtils {

    final static int ANIMATION_DURATION = 300;
    final static int FAST_ANIMATION_DURATION = 200;

    /**
     * Measures at the parent's current width with unbounded height to find the full content
     * height, then grows the view from 0 to that height over 300 ms; this needs a parent that has
     * already been laid out.
     */
    public static void expand(final View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        final int targetHeight = view.getMeasuredHeight();

        // The height must be 0 before the view becomes visible, or the first frame would show it
        // at full size.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // Midway frames use a fraction of the target (0.5 of 200 px gives 100); the final
                // frame switches to WRAP_CONTENT so later content changes can still resize the
                // view.
                boolean reachedFinal = BigDecimal.valueOf(interpolatedTime).compareTo(BigDecimal.ONE) == 0;
                view.getLayoutParams().height = reachedFinal ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        animation.setDuration(ANIMATION_DURATION);
        view.startAnimation(animation);
    }

    /**
     * Without animation the view becomes GONE at once; with animation only its height shrinks.
     */
    public static void collapse(final View view, boolean isAnimated) {

        if(!isAnimated){
            view.setVisibility(View.GONE);
        }else{
            collapseAnimated(view);
        }
    }

    /**
     * Shrinks from the last measured height to 0, so 200 px at 0.25 gives 150. Visibility is not
     * changed, so the view ends with height 0 rather than GONE.
     */
    private static void collapseAnimated(final View view) {
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        animation.setDuration(ANIMATION_DURATION);
        view.startAnimation(animation);
    }

    public static void fadeIn(View view) {
        // Visibility is set first so the fade from transparent to opaque can be seen.
        view.setVisibility(View.VISIBLE);
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(ANIMATION_DURATION);
        view.startAnimation(fadeIn);
    }

    public static void fadeOut(View view) {
        fadeOut(view, false);
    }

    /**
     * Visibility changes only in onAnimationEnd, after the fade; keepSpace picks INVISIBLE to keep
     * the layout space or GONE to release it, and the one-argument overload uses GONE.
     */
    public static void fadeOut(View view, final boolean keepSpace) {
        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(ANIMATION_DURATION);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(keepSpace ? View.INVISIBLE : View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(fadeOut);
    }

    /**
     * The fade-in is loaded up front but started only from the fade-out's end callback, so the new
     * drawable is set while the view is faded out.
     */
    public static void animateDrawableChange(final Context context, final ImageView imageView, final int newDrawableId) {
        final Animation animIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);

        startAnimationOut(context, imageView, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageView.setImageResource(newDrawableId);
                imageView.startAnimation(animIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public static void animateTextChange(final Context context, final TextView textView, final int newTextId) {
        final Animation animIn = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);

        startAnimationOut(context, textView, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                textView.setText(newTextId);
                textView.startAnimation(animIn);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Overrides the loaded fade-out duration to 200 ms, while the fade-in used by both callers
     * keeps the duration from its resource.
     */
    private static void startAnimationOut(final Context context, final View view, final Animation.AnimationListener animationListener) {
        final Animation animOut = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        animOut.setAnimationListener(animationListener);
        animOut.setDuration(FAST_ANIMATION_DURATION);
        view.startAnimation(animOut);
    }
}
