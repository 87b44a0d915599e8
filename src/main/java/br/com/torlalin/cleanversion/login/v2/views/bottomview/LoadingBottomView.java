/*
 * Bottom panel showing a message and a progress indicator. present makes both visible and, when
 * animating, slides the message up and zooms the indicator in; dismissAnimation slides both down.
 */
package br.com.torlalin.cleanversion.login.v2.views.bottomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.ViewLoginBottomLoadingBinding;
import br.com.torlalin.cleanversion.login.v2.views.AnimationListener;

public class LoadingBottomView extends BaseBottomView<ViewLoginBottomLoadingBinding> {

    public LoadingBottomView(Context context) {
        super(context);
    }

    public LoadingBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only changes the text; it works before or after injection because the binding is created in
     * the constructor.
     */
    public void setMessage(final String message) {
        binding.messageTextView.setText(message);
    }

    @Override
    protected void present(final boolean animate) {
        binding.messageTextView.setVisibility(View.VISIBLE);
        binding.progressBarView.setVisibility(View.VISIBLE);

        if (animate) {
            binding.messageTextView.startAnimation(bottomToCenterAnimation(getContext()));
            binding.progressBarView.startAnimation(zoomAnimation(getContext()));
        }
    }

    @Override
    protected void dismissAnimation(final AnimationListener listener) {
        // The message's animation gets a null listener and the indicator's gets the caller's, so
        // the container is cleared and the next panel added only once, when the indicator's slide
        // ends.
        binding.messageTextView.startAnimation(centerToBottomAnimation(getContext(), null));
        binding.progressBarView.startAnimation(centerToBottomAnimation(getContext(), listener));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_login_bottom_loading;
    }
}
