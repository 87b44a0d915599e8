/*
 * Base for fragments that inflate a data-binding layout from getLayoutResId, keep a foreground
 * flag across the view lifecycle, and call the animationEnd hook when a transition animation
 * finishes. The flag is raised in onViewCreated and onResume and lowered in onStop, onDestroyView
 * and onDestroy.
 */
package br.com.torlalin.cleanversion.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Base Fragment Implementation
 *
 */
public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    protected T binding;
    protected boolean isForeground = false;

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isForeground = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isForeground = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isForeground = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isForeground = false;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        // When the base class supplies no animation but a resource id was given, the animation is
        // loaded here so it can carry the listener. When neither exists, null is returned and
        // animationEnd is not called for this transition.
        if (anim == null && nextAnim != 0) {
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        }

        if (anim != null) {
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Fires once the transition finishes, so subclasses can start work that should
                    // wait until the fragment is fully shown or hidden.
                    animationEnd();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        return anim;
    }

    /**
     * Called when the fragment transition animation ends
     */
    public void animationEnd() {
    }

    /**
     * Method responsible for defining the layout for the fragment
     *  call will be the responsibility of the class extending BaseFragment
     */
    @LayoutRes
    protected abstract int getLayoutResId();
}
