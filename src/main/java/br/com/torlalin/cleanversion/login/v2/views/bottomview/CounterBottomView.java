/*
 * Bottom panel with a message and a seconds counter. It enters with the message sliding up and the
 * counter zooming in, and it leaves with both sliding down.
 */
package br.com.torlalin.cleanversion.login.v2.views.bottomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.ViewLoginBottomCounterBinding;
import br.com.torlalin.cleanversion.login.v2.views.AnimationListener;

public class CounterBottomView extends BaseBottomView<ViewLoginBottomCounterBinding> {
    public CounterBottomView(Context context) {
        super(context);
    }

    public CounterBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CounterBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTimeOnCounter(final int seconds) {
        // Appends an s suffix, so 45 shows as 45s; nothing here counts down, so the caller must
        // push each new value.
        binding.counter.setText(String.format("%ds", seconds));
    }

    public void setMessage(final String message) {
        binding.messageTextView.setText(message);
    }

    @Override
    protected void present(final boolean animate) {
        binding.messageTextView.setVisibility(View.VISIBLE);
        binding.counter.setVisibility(View.VISIBLE);

        if (animate) {
            binding.messageTextView.startAnimation(bottomToCenterAnimation(getContext()));
            binding.counter.startAnimation(zoomAnimation(getContext()));
        }
    }

    @Override
    protected void dismissAnimation(final AnimationListener listener) {
        // Only the counter's animation carries the listener, so the dismissal completes once, when
        // the counter's slide ends; the message's animation gets null and reports nothing.
        binding.messageTextView.startAnimation(centerToBottomAnimation(getContext(), null));
        binding.counter.startAnimation(centerToBottomAnimation(getContext(), listener));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_login_bottom_counter;
    }
}
