/*
 * Wraps an animation resource id picked by one of the static factories; the private constructor
 * leaves those factories as the only way to build one. animation(context) loads a new Animation
 * each call, so one Transition can be played many times.
 */
package br.com.torlalin.cleanversion.navigation;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import br.com.torlalin.cleanversion.R;

public class Transition {
    private int animationResourceId;

    public Animation animation(Context context) {
        // Each call loads a new Animation, so listeners attached by callers never pile up on a
        // shared object.
        return AnimationUtils.loadAnimation(context, animationResourceId);
    }

    public static Transition bottomToCenter() {
        return new Transition(R.anim.bottom_to_center);
    }

    public static Transition centerToBottom() {
        return new Transition(R.anim.center_to_bottom);
    }

    public static Transition rightToCenter() {
        return new Transition(R.anim.right_to_center);
    }

    public static Transition centerToLeft() {
        return new Transition(R.anim.center_to_left);
    }

    public static Transition none() {
        return new Transition(R.anim.center_to_center);
    }

    public static Transition fadeIn() {
        return new Transition(R.anim.fade_in);
    }

    public static Transition fadeOut() {
        return new Transition(R.anim.fade_out);
    }

    private Transition(int animationResourceId) {
        this.animationResourceId = animationResourceId;
    }
}
