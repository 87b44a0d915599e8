/*
 * Builds the default home shortcut card with four buttons: bill, extra packages, payment method
 * and points service. onCreateView inflates the binding and sets up each button, showing it with a
 * click handler or hiding it according to feature checks. It may also replace the extra packages
 * label, then hides the side columns and the parent when none of their buttons remain. The order
 * matters because the column checks read the visibility the button setup has just written. Each
 * click logs an analytics event before opening its screen.
 */
package br.com.torlalin.cleanversion.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.bill.analytics.BillGATrack;
import br.com.torlalin.cleanversion.bill.featureflag.PaymentMethodFeatureFlagChecker;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.databinding.CvFragmentHomeBottomcardsDefaultBinding;
import br.com.torlalin.cleanversion.extrapackages.interactor.ExtraPackagesInteractor;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.pointsservice.activity.PointsServiceActivity;

public class BottomCardsDefaultFragment extends BaseHomeCardFragment {

    private static final String BOTTOM_CARDS_DEFAULT_FRAGMENT_TAG = "bottomCardsDefault";

    /**
     * Assigned in onCreateView, and every setup method reads it, so none of them may run before
     * inflation.
     */
    CvFragmentHomeBottomcardsDefaultBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = CvFragmentHomeBottomcardsDefaultBinding.inflate(inflater, container, false);
        // Button visibility has to be settled here, before setupVisibilityButtons reads it below.
        bindClicks();
        setupExtraPackagesText();
        setupVisibilityButtons();

        // Hides loading at once because this card fetches nothing; the call does nothing unless a
        // refresh interactor was set.
        hideLoading();
        return binding.getRoot();
    }

    private void setupExtraPackagesText() {
        // Only changes the label text; whether the button is shown is decided separately in
        // setOpenInternetTopup.
        if (ExtraPackagesInteractor.areExtraPackagesEnabled()) {
            String title = getResources().getString(R.string.home_packages_data);
            binding.homeCardExtraPackages.setButtonText(title);
        }
    }

    private void bindClicks() {
        setOpenInvoice();
        setOpenInternetTopup();
        setOpenAutomaticDebit();
        setOpenVas();
    }

    private void setOpenInvoice() {

        // The bill button depends only on the per-user feature check, not on fallback mode, unlike
        // extra packages and points service.
        if (InvoiceInteractor.checkFeatureEnabledForUser("bill.invoice.all.access.local")) {
            binding.homeCardBill.setVisibility(View.VISIBLE);
            binding.homeCardBill.setOnClickListener(view -> {
                // A single tap records twice, once through BillGATrack and once through the
                // default tracker.
                BillGATrack.track("home", "bottom_card_ver_fatura_digital");
                AnalyticsAPI.getDefaultTracker().tagEvent("Home: BillCard Tap", null);
                InvoiceInteractor.showInvoice(getActivity(), null);
            });
        }else{
            binding.homeCardBill.setVisibility(View.GONE);
        }

    }

    private void setOpenInternetTopup() {
        // Shown only when the user has the extra packages feature and fallback mode is off; if
        // either check fails, the button is hidden.
        if (InvoiceInteractor.checkFeatureEnabledForUser("buy.extra.packages.local") && isFallbackModeOff()) {
            binding.homeCardExtraPackages.setVisibility(View.VISIBLE);
            binding.homeCardExtraPackages.setOnClickListener(view -> {
                AnalyticsAPI.getDefaultTracker().tagEvent("Home: ExtraInternetCard Tap", null);
                ExtraPackagesInteractor.showBuyPackages(getActivity(), Origin.HOME.getValue());
            });
        } else {
            binding.homeCardExtraPackages.setVisibility(View.GONE);
        }
    }

    private void setOpenAutomaticDebit() {
        // The payment method button follows its own menu flag and ignores fallback mode.
        if (PaymentMethodFeatureFlagChecker.menuFeatureEnabled()) {
            binding.homeCardPaymentMethod.setVisibility(View.VISIBLE);
            binding.homeCardPaymentMethod.setOnClickListener(view -> {
                AnalyticsAPI.getDefaultTracker().tagEvent("Home: PaymentMethodCard Tap", null);
                InvoiceInteractor.showPaymentMethod(getActivity());
            });
        } else {
            binding.homeCardPaymentMethod.setVisibility(View.GONE);
        }
    }

    private boolean isFallbackModeOff() {
        return !FeatureFlagInteractor.getInstance().isFallbackModeOn();
    }

    private void setOpenVas() {
        if (InvoiceInteractor.checkFeatureEnabledForUser("vas.point.service") && isFallbackModeOff()) {
            binding.homeCardVas.setVisibility(View.VISIBLE);
            binding.homeCardVas.setOnClickListener(view -> {
                AnalyticsAPI.getDefaultTracker().tagEvent("Home: VASCard Tap", null);
                Intent i = new Intent(getActivity(), PointsServiceActivity.class);
                i.putExtra("EXTRA_ORIGIN", Origin.HOME.getValue());
                getContext().startActivity(i);
            });
        } else {
            binding.homeCardVas.setVisibility(View.GONE);
        }
    }

    @Override
    public void setCardTag() {
        this.tag = BOTTOM_CARDS_DEFAULT_FRAGMENT_TAG;
    }

    private void setupVisibilityButtons() {
        // The left and right checks must run first, because hideAllContainerIfNeeded reads the
        // column visibility they set.
        hideLeftContainerIfNeeded();
        hideRightContainerIfNeeded();
        hideAllContainerIfNeeded();
    }

    private void hideRightContainerIfNeeded() {
        // The right column holds extra packages and payment method and hides only when both are
        // GONE. For example, extra packages shown with payment method gone keeps it visible.
        if (binding.homeCardExtraPackages.getVisibility() == View.GONE &&
                binding.homeCardPaymentMethod.getVisibility() == View.GONE) {
            binding.rightContainer.setVisibility(View.GONE);
        } else {
            binding.rightContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideLeftContainerIfNeeded() {
        // The left column pairs bill and points service, and one visible button is enough to keep
        // it shown.
        if (binding.homeCardBill.getVisibility() == View.GONE &&
                binding.homeCardVas.getVisibility() == View.GONE) {
            binding.leftContainer.setVisibility(View.GONE);
        } else {
            binding.leftContainer.setVisibility(View.VISIBLE);
        }
    }

    private void hideAllContainerIfNeeded() {
        // The parent hides only when both columns are gone, which means all four buttons were
        // hidden.
        if (binding.leftContainer.getVisibility() == View.GONE &&
                binding.rightContainer.getVisibility() == View.GONE) {
            binding.parentLayoutContent.setVisibility(View.GONE);
        } else {
            binding.parentLayoutContent.setVisibility(View.VISIBLE);
        }
    }
}
