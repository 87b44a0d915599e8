/*
 * Bottom panel with a message and an image and no setters of its own. It enters with the message
 * sliding up and the image zooming in.
 */
package br.com.torlalin.cleanversion.login.v2.views.bottomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.ViewLoginBottomValidBinding;
import br.com.torlalin.cleanversion.login.v2.views.AnimationListener;

public class ValidBottomView extends BaseBottomView<ViewLoginBottomValidBinding> {


    public ValidBottomView(Context context) {
        super(context);
    }

    public ValidBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ValidBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void present(boolean animate) {
        // Both views are made visible before any animation starts, so present(false) shows them at
        // once.
        binding.messageTextView.setVisibility(View.VISIBLE);
        binding.imageView.setVisibility(View.VISIBLE);

        if (animate) {
            binding.messageTextView.startAnimation(bottomToCenterAnimation(getContext()));
            binding.imageView.startAnimation(zoomAnimation(getContext()));
        }
    }

    @Override
    protected void dismissAnimation(AnimationListener listener) {

        // Only the image's slide-out carries the listener, so completion is signalled once, when
        // the image's animation ends.
        binding.messageTextView.startAnimation(centerToBottomAnimation(getContext(), null));
        binding.imageView.startAnimation(centerToBottomAnimation(getContext(), listener));

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_login_bottom_valid;
    }
}
