/*
 * Tells a CoordinatorLayout to lift a LinearLayout while a Snackbar is on screen, so the snackbar
 * does not cover it.
 */
package br.com.torlalin.cleanversion.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class ActionButtonBehavior extends CoordinatorLayout.Behavior<LinearLayout> {
    public ActionButtonBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {
        // With a 120 px snackbar fully shown (translation 0), min(0, -120) lifts the child by 120.
        // As the snackbar slides out to translation 120 this reaches 0, and the min keeps the
        // child from moving downward.
        final float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        child.setTranslationY(translationY);
        return true;
    }
}
