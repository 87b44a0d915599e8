/*
 * Base for panels swapped in and out of one bottom container: each subclass inflates its own
 * data-binding layout and defines its enter and exit animations. injectToView first runs the exit
 * animation of whatever panel the container holds, then clears the container, adds the new panel
 * and calls its present. dismissView reruns that exit path on the container remembered from
 * injection.
 */
package br.com.torlalin.cleanversion.login.v2.views.bottomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.login.v2.views.AnimationListener;

public abstract class BaseBottomView<T extends ViewDataBinding> extends FrameLayout {
    /**
     * Set by injectToView and read by dismissView, so a panel must be injected before it is
     * dismissed.
     */
    private ViewGroup parentView;
    protected T binding;

    public BaseBottomView(Context context) {
        super(context);
        init();
    }

    public BaseBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @LayoutRes
    abstract protected int getLayoutResId();

    abstract protected void present(boolean animate);

    abstract protected void dismissAnimation(AnimationListener listener);

    protected void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // init runs from every constructor before subclass constructors finish, so getLayoutResId
        // must not rely on subclass fields; the inflated layout is attached to this view.
        binding = DataBindingUtil.inflate(inflater, getLayoutResId(), this, true);
    }

    public BaseBottomView<T> injectToView(final ViewGroup viewGroup, final boolean animate) {
        parentView = viewGroup;

        // Adding inside the callback makes the new panel appear only after the old panel's exit
        // animation ends and the container is emptied.
        dismissCurrentView(viewGroup, () -> {
            viewGroup.addView(this);
            present(animate);
        });

        return this;
    }

    public void dismissView(final AnimationListener listener) {
        dismissCurrentView(parentView, listener);
    }

    private void dismissCurrentView(ViewGroup container, final AnimationListener listener) {
        // Only child zero is treated as the current panel, and it is cast to this base type, so
        // the container should hold nothing but these panels.
        BaseBottomView currentBottomView = (BaseBottomView) container.getChildAt(0);

        // Empty container: there is nothing to animate out, so completion is reported at once.
        if (currentBottomView == null) {
            if (listener != null) {
                listener.onAnimationCompletion();
            }
            return;
        }
        currentBottomView.dismissAnimation(() -> {
            container.removeAllViews();
            if (listener != null) {
                listener.onAnimationCompletion();
            }
        });
    }

    protected Animation.AnimationListener hideAnimationListener(final AnimationListener listener, final View view) {

        return new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (listener != null) {
                    listener.onAnimationCompletion();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        };
    }

    protected Animation bottomToCenterAnimation(final Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.bottom_to_center);
    }

    protected Animation centerToBottomAnimation(final Context context, final AnimationListener listener) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.center_to_bottom);
        anim.setAnimationListener(hideAnimationListener(listener, this));
        return anim;
    }

    protected Animation zoomAnimation(final Context context) {
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.zoom_in);
        // Overrides any interpolator set in the animation resource.
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }


}
