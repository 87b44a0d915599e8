/*
 * Declares the contract between the home screen view and its presenter. The view builds and hides
 * cards, popups and carousels and shows refresh outcomes, while the presenter loads data, tracks
 * first login and displayed cards, and cancels work. HomeCardContainer is a separate hook through
 * which a card fragment is placed into a container view.
 */
package br.com.torlalin.cleanversion.home;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.customer.source.model.BillingCycle;
import br.com.torlalin.cleanversion.home.fragments.BaseHomeCardFragment;
import br.com.torlalin.cleanversion.home.fragments.PlanRecommendationFragment;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.thab.model.ThabResult;
import br.com.torlalin.cleanversion.trustfulreactivation.notification.TrustfulReactivationInfo;

/**
 * Pairs the home screen with its presenter, and lets the home cards place themselves in the
 * screen's containers.
 */
public interface HomeContract {

    interface View extends BaseView<Presenter> {

        void createConsumptionCard();

        void createExtraPackagesCarousel();

        void showErrorMessage(String message);

        void refresh();

        void refreshSuccess();

        void refreshError(RemoteError error);

        void showFragmentDialog(DialogFragment dialogFragment, String tag);

        void bindBillingCycle(BillingCycle billingCycle);

        void setupRechargeCard();

        void showReactivation(TrustfulReactivationInfo body);

        void showReactivationNotification(TrustfulReactivationInfo body);

        void createHomeNotificationCarousel();

        void showThabPopup(ThabResult thabResult);

        void createThabPopup();

        /**
         * Boxed Float, so callers may pass null.
         */
        void createThrottlingWarning(Float consumedData);

        void hideThrottlingWarning();

        void showSelfHealingWelcome();

        void createRecommendedPlanCard(PlanRecommendationFragment.LayoutSetup planInfo);

        void createInvoiceCarousel();
    }

    interface Presenter extends br.com.torlalin.cleanversion.base.BasePresenter {

        void refresh();

        void refreshData();

        void stopOngoingRequests();

        void logHomeCardAnalytics();

        boolean isFirstLogin();

        /**
         * Paired with isFirstLogin as a flag the presenter both exposes and accepts.
         */
        void setFirstLogin(boolean value);

        void getThab();

        void getCustomerProfile();

        void showBillNotificationIfNeeded();

        void showTrustfulReactivation();

        void cancelAll();

        /**
         * The card data arrives packed in a Bundle, so its keys must match what the sender put in.
         */
        void addDisplayedCard(Bundle bundle);
    }

    interface HomeCardContainer {

        /**
         * containerId names the layout container that holds the fragment, and shouldAnimate
         * chooses whether it enters with an animation.
         */
        void bindCardFragment(BaseHomeCardFragment fragment, int containerId, boolean shouldAnimate);
    }
}
