/*
 * A layout that keeps a stack of FragmentController instances, mirrored as add transactions on the
 * root activity's fragment back stack inside the navigationControllerFrameLayout frame. push plays
 * the current top's dismiss animation and, when it ends, hides that fragment and adds the new one.
 * pop dismisses the top, shows and re-presents the one below, then drops the top from the list and
 * the back stack. While pauseTransactions is in effect, adds are queued until continueTransactions
 * replays them. setRootActivity must be called before push, pop or continueTransactions, since
 * every transaction goes through that activity's support FragmentManager.
 */
package br.com.torlalin.cleanversion.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import br.com.torlalin.cleanversion.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentNavigationController extends RelativeLayout {
    /**
     * Push order; the last element is the top and is removed by pop.
     */
    private List<FragmentController> fragmentControllers;
    private AppCompatActivity rootActivity;
    /**
     * Null means not paused; otherwise it collects controllers that pushAdding receives until
     * continueTransactions.
     */
    private List<FragmentController> fragmentsAddedInPauseState;

    public FragmentNavigationController(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.cv_fragment_navigation_controller, this);
        fragmentControllers = new ArrayList<>();
    }

    public void setRootActivity(AppCompatActivity rootActivity) {
        this.rootActivity = rootActivity;
    }

    public void pauseTransactions() {
        // A second call while already paused starts a fresh, empty queue.
        fragmentsAddedInPauseState = new ArrayList<>();
    }

    public void continueTransactions() {
        if(fragmentsAddedInPauseState == null) return;
        // The field is cleared before replaying so each pushAdding call commits instead of
        // re-queuing the controller.
        List<FragmentController> queued = fragmentsAddedInPauseState;
        fragmentsAddedInPauseState = null;
        for(FragmentController controller: queued) {
            pushAdding(controller);
        }
    }


    public int numberOfFragments() {
        return fragmentControllers.size();
    }

    public void push(FragmentController fragment, boolean animated) {
        // Set first so the fragment can reach this controller once it is on the stack.
        fragment.setNavigationController(this);
        FragmentController lastFragment = getCurrentFragment();
        // With no fragment in the frame, the new one is added at once, without any dismiss
        // animation.
        if(lastFragment == null) {
            pushAdding(fragment);
        } else {

            // Hiding the old fragment and adding the new one both wait until the dismiss animation
            // ends.
            Animation dismissAnimation = lastFragment.dismissAnimated(animated);
            dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Hide rather than remove keeps the old fragment in the manager so pop can
                    // show it again.
                    FragmentTransaction transaction = fragmentManager().beginTransaction();
                    transaction.hide(lastFragment);
                    transaction.commit();
                    pushAdding(fragment);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public void pop(boolean animated) {
        FragmentController lastFragment = getCurrentFragment();
        // An empty frame leaves nothing to pop.
        if(lastFragment == null) return;
        Animation dismissAnimation = lastFragment.dismissAnimated(animated);
         dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                FragmentTransaction transaction = fragmentManager().beginTransaction();
                transaction.hide(lastFragment);
                // With three controllers the one at index 1 is shown and re-presented; with only
                // one, the top is just hidden.
                if(numberOfFragments() > 1) {
                    FragmentController newLastFragment = fragmentControllers.get(numberOfFragments()-2);
                    transaction.show(newLastFragment);
                    newLastFragment.presentAnimated(animated);
                }
                transaction.commit();
                // Drops the top from the list to match the back stack entry its add transaction
                // created, which popBackStack then reverses.
                fragmentControllers.remove(numberOfFragments()-1);
                fragmentManager().popBackStack();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private FragmentManager fragmentManager() {
        return rootActivity.getSupportFragmentManager();
    }

    private FragmentController getCurrentFragment() {
        // The top is whatever the manager reports in the frame; the cast assumes only
        // FragmentControllers are placed there.
        return (FragmentController)fragmentManager().findFragmentById(R.id.navigationControllerFrameLayout);
    }

    public void pushAdding(final FragmentController controller) {
        if(fragmentsAddedInPauseState != null) {
            fragmentsAddedInPauseState.add(controller);
            return;
        }
        fragmentControllers.add(controller);
        FragmentTransaction transaction = rootActivity.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.navigationControllerFrameLayout, controller);
        // Each add is recorded under the controller's class name so popBackStack in pop can undo
        // it.
        transaction.addToBackStack(controller.getClass().getName());
        transaction.commit();
    }


}
