/*
 * Fragment base class that animates its own view in and out using two Transition values, both
 * defaulting to none(). The present animation starts as soon as the view is created.
 * FragmentNavigationController sets itself on each pushed fragment and calls dismissAnimated and
 * presentAnimated, attaching listeners to the returned Animation to order its fragment
 * transactions.
 */
package br.com.torlalin.cleanversion.navigation;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class FragmentController extends Fragment {
    private AppCompatActivity activity;
    private Transition presentTransition = Transition.none();
    private Transition dismissTranstion = Transition.none();
    private FragmentNavigationController navigationController;
    private View view;

    @Override 
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        this.view = view;
        // The present transition plays each time a view is created; if setPresentTransition was
        // never called, the none() transition is loaded instead.
        presentAnimated(true);
    }

    public Animation presentAnimated(boolean animated) {
        // A false flag still loads and starts the none() animation, so callers get a real
        // Animation to attach a listener to.
        Transition transition = animated ? presentTransition : Transition.none();
        // Requires the view to be set by onViewCreated or setView first; otherwise this.view is
        // null and the call throws NullPointerException.
        Animation animation = transition.animation(this.view.getContext());
        view.startAnimation(animation);
        return animation;
    }

    public Animation dismissAnimated(boolean animated) {
        Transition transition = (animated ? dismissTranstion : Transition.none());
        Animation animation = transition.animation(this.view.getContext());
        view.startAnimation(animation);
        return animation;
    }

    public Transition getPresentTransition() {
        return presentTransition;
    }

    public void setPresentTransition(Transition presentTransition) {
        this.presentTransition = presentTransition;
    }

    public Transition getDismissTranstion() {
        return dismissTranstion;
    }

    public void setDismissTranstion(Transition dismissTranstion) {
        this.dismissTranstion = dismissTranstion;
    }

    @Nullable
    @Override
    public View getView() {
        return this.view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    public FragmentNavigationController getNavigationController() {
        return navigationController;
    }

    public void setNavigationController(FragmentNavigationController navigationController) {
        this.navigationController = navigationController;
    }
}
