/*
 * Shows the invoice contestation screen with a revision button that always appears; when tapped,
 * it logs an analytics event and opens the negotiation flow. A back-home button and a toolbar
 * overlay appear only when their boolean flags are true in the arguments Bundle. The nested
 * builder puts those flags into a fresh Bundle, stores the back-home listener and top-margin
 * provider, and sets all of them on a new instance in build.
 */
package br.com.torlalin.cleanversion.bill.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.bill.v4.model.TopMarginProvider;
import br.com.torlalin.cleanversion.databinding.BillContestationFragmentBinding;
import br.com.torlalin.cleanversion.util.ViewUtils;

public class BillContestationFragment extends BaseFragment<BillContestationFragmentBinding> {
    private static final String ARG_SHOW_TOOLBAR_OVERLAY = "arg.show.tooblar.overlay";
    private static final String ARG_SHOW_BACK_HOME_BUTTON = "arg.show.back.home.button";
    private OnBackHomeButtonListener onBackHomeButtonListener;
    private TopMarginProvider topMarginProvider = null;

    /**
     * Same result as BillContestationFragmentBuilder.newInstance(); both return an empty builder
     * with no flags set.
     */
    public static BillContestationFragmentBuilder builder(){
        return new BillContestationFragmentBuilder();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        bindContestationRevision();

        // A missing flag reads as false, so the back button stays in its layout state unless the
        // builder asked for it.
        if (arguments != null && arguments.getBoolean(ARG_SHOW_BACK_HOME_BUTTON, false)) {
            bindBtnBackHome();
        }

        // The toolbar overlay and back-home flags travel in the arguments Bundle; the listener and
        // margin provider are set directly on the instance.
        if (arguments != null) {
            boolean shouldShowToolbarOverlay = arguments.getBoolean(ARG_SHOW_TOOLBAR_OVERLAY, false);
            if (shouldShowToolbarOverlay) {
                setupTopBarOverlay(view);
            }
        }
    }

    protected void bindBtnBackHome() {
        binding.billContestationFragmentBackButton.setVisibility(View.VISIBLE);
        // The optional listener is notified first, then the hosting activity is finished, so the
        // listener runs before the screen closes.
        binding.billContestationFragmentBackButton.setOnClickListener(view -> {
            if(onBackHomeButtonListener != null) {
                onBackHomeButtonListener.onBackHomeButtonClicked();
            }
            getActivity().finish();
        });
    }

    protected void bindContestationRevision() {
        binding.billContestationInvoiceRevision.setVisibility(View.VISIBLE);
        binding.billContestationInvoiceRevision.setOnClickListener(view -> {
            AnalyticsAPI.getDefaultTracker().tagEvent("InvoiceContestation: ConsultButton Tap");
            InvoiceInteractor.showNegotiationFlow(getContext());
        });
    }

    private void setupTopBarOverlay(View view) {
        // Bar heights are read from the activity, so a detached fragment leaves the overlay
        // untouched.
        if (getActivity() == null) return;

        final View toolBarOverlay = view.findViewById(R.id.tool_bar_overlay);
        toolBarOverlay.setVisibility(View.VISIBLE);
        int actionBarHeight =ViewUtils.getActionBarHeight(getActivity());
        int statusBarHeight = ViewUtils.getStatusBarHeight(getActivity(), false);
        // Example: a 56 px action bar, a 24 px status bar and a provider margin of 16 give an
        // overlay 96 px tall.
        int totalBarHeight = actionBarHeight + statusBarHeight;
        if (topMarginProvider != null) {
            totalBarHeight += topMarginProvider.getTopMargin();
        }
        // The overlay's existing layout params are changed in place; only the height is
        // overridden.
        toolBarOverlay.getLayoutParams().height = totalBarHeight;
    }

    public void setOnBackHomeButtonListener(OnBackHomeButtonListener onBackHomeButtonListenener) {
        this.onBackHomeButtonListener = onBackHomeButtonListenener;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.bill_contestation_fragment;
    }

    public void setTopMarginProvider(TopMarginProvider topMarginProvider) {
        this.topMarginProvider = topMarginProvider;
    }

    public interface OnBackHomeButtonListener {
        void onBackHomeButtonClicked();
    }

    public static final class BillContestationFragmentBuilder {
        private OnBackHomeButtonListener onBackHomeButtonListener;
        private TopMarginProvider topMarginProvider = null;
        /**
         * Only true values are ever put into this Bundle, and the fragment treats an absent key as
         * false.
         */
        private Bundle arguments = new Bundle();

        private BillContestationFragmentBuilder() {
        }

        public static BillContestationFragmentBuilder newInstance() {
            return new BillContestationFragmentBuilder();
        }

        public BillContestationFragmentBuilder onBackHomeButtonListener(OnBackHomeButtonListener onBackHomeButtonListenener) {
            this.onBackHomeButtonListener = onBackHomeButtonListenener;
            return this;
        }

        public BillContestationFragmentBuilder showToolbarOverlay() {
            this.arguments.putBoolean(ARG_SHOW_TOOLBAR_OVERLAY, true);
            return this;
        }

        public BillContestationFragmentBuilder topMarginProvider(TopMarginProvider topMarginProvider) {
            this.topMarginProvider = topMarginProvider;
            return this;
        }

        public BillContestationFragmentBuilder showBackHomeButton() {
            this.arguments.putBoolean(ARG_SHOW_BACK_HOME_BUTTON, true);
            return this;
        }

        /**
         * The listener and margin provider may be null; the fragment checks both for null before
         * use.
         */
        public BillContestationFragment build() {
            BillContestationFragment billContestationFragment = new BillContestationFragment();
            billContestationFragment.setOnBackHomeButtonListener(onBackHomeButtonListener);
            billContestationFragment.setTopMarginProvider(topMarginProvider);
            billContestationFragment.setArguments(arguments);
            return billContestationFragment;
        }
    }
}
