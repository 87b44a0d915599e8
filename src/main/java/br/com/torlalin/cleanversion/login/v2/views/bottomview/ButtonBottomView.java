/*
 * Bottom panel holding a single button. present shows it and can slide it in, and dismissAnimation
 * slides it out and reports completion when that slide ends.
 */
package br.com.torlalin.cleanversion.login.v2.views.bottomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.databinding.ViewLoginBottomButtonBinding;
import br.com.torlalin.cleanversion.login.v2.views.AnimationListener;

public class ButtonBottomView extends BaseBottomView<ViewLoginBottomButtonBinding> {
    public ButtonBottomView(Context context) {
        super(context);
    }

    public ButtonBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ButtonBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setButtonTitle(final String title) {
        // Upper-cases with the default locale; title must not be null, since toUpperCase is called
        // on it.
        binding.button.setText(title.toUpperCase());
    }

    @Override
    public void setOnClickListener(final OnClickListener onClickListener) {
        binding.button.setOnClickListener(onClickListener);
    }

    @Override
    protected void present(final boolean animate) {
        // Visibility is set whether or not animate is true, so a present without animation still
        // shows the button.
        binding.button.setVisibility(View.VISIBLE);

        if (animate) {
            binding.button.startAnimation(bottomToCenterAnimation(getContext()));
        }
    }

    @Override
    protected void dismissAnimation(final AnimationListener listener) {
        binding.button.startAnimation(centerToBottomAnimation(getContext(), listener));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_login_bottom_button;
    }
}
