/*
 * Error screen fragment with a back-home button, a try-again button and an optional overlay sized
 * like the top bars. Handlers are stored through the setters or the chaining retry method and are
 * read when the view is created and when a button is clicked, so they must be set before the
 * fragment is shown. The overlay choice travels in the arguments bundle written by
 * newInstance(boolean).
 */
package br.com.torlalin.cleanversion.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentErrorBinding;
import br.com.torlalin.cleanversion.util.ViewUtils;

public class ErrorFragment extends BaseFragment<CvFragmentErrorBinding> {
    /**
     * Arguments key written by newInstance(boolean) and read in onViewCreated; both places must
     * use this same constant.
     */
    private static final String ARG_SHOW_TOOLBAR_OVERLAY = "arg.show.tooblar.overlay";

    private ErrorFragmentRetryListener onRetryListener;
    private OnBackHomeButtonListener onBackHomeButtonListener;
    private View.OnClickListener onClickRetry;

    public static ErrorFragment getInstance() {
        return new ErrorFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle arg = getArguments();
        // With no retry handler of either kind, the hosting activity's back press is triggered at
        // once; the buttons are still bound afterwards.
        if (onRetryListener == null && onClickRetry == null) {
            getActivity().onBackPressed();
        }
        bindBtnBackHome();
        bindBtnTryAgain();
        // Missing arguments, as from getInstance or newInstance(), default to no overlay.
        if (arg != null && arg.getBoolean(ARG_SHOW_TOOLBAR_OVERLAY, false)) {
            setupTopBarOverlay(view);
        }
    }

    protected void bindBtnTryAgain() {
        binding.cvFragmentErrorTryAgain.setOnClickListener(v -> {
            // The listener takes precedence; the click listener from retry runs only when no
            // listener is set, and with neither set the click does nothing.
            if (onRetryListener != null) {
                onRetryListener.onRetry();
            } else if (onClickRetry != null) {
                onClickRetry.onClick(v);
            }
        });
    }

    protected void bindBtnBackHome() {
        binding.cvFragmentErrorBtnBackHome.setOnClickListener(v -> {
            if (onBackHomeButtonListener != null) {
                onBackHomeButtonListener.onBackHomeButtonClicked();
            }
            // The activity is finished on every click, after the optional listener has run.
            getActivity().finish();
        });
    }

    public void setOnBackHomeButtonListener(OnBackHomeButtonListener onBackHomeButtonListener) {
        this.onBackHomeButtonListener = onBackHomeButtonListener;
    }

    private void setupTopBarOverlay(View view) {
        View toolbarOverlay = view.findViewById(R.id.tool_bar_overlay);
        toolbarOverlay.setVisibility(View.VISIBLE);
        // Height is the action bar height plus the status bar height, so the overlay covers both;
        // for example 56 plus 24 gives 80.
        toolbarOverlay.getLayoutParams().height = ViewUtils.getActionBarHeight(getActivity())
                + ViewUtils.getStatusBarHeight(getActivity(), false);
    }

    /**
     * Returns this fragment so the retry handler can be set inline where the fragment is created.
     */
    public Fragment retry(View.OnClickListener onClickRetry) {
        this.onClickRetry = onClickRetry;
        return this;
    }

    public void setOnRetryListener(ErrorFragmentRetryListener onRetryListener) {
        this.onRetryListener = onRetryListener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_error;
    }

    public static ErrorFragment newInstance(boolean showTopBarOverlay) {
        ErrorFragment f = new ErrorFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SHOW_TOOLBAR_OVERLAY, showTopBarOverlay);
        f.setArguments(args);
        return f;
    }

    public static ErrorFragment newInstance() {
        return new ErrorFragment();
    }

    public interface ErrorFragmentRetryListener {
        void onRetry();
    }

    public interface OnBackHomeButtonListener {
        void onBackHomeButtonClicked();
    }
}
