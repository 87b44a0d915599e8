/*
 * Pairs a presenter and view for choosing which package type to buy, gated by an eligibility
 * request. The view shows loading, then either the list of package types, a not-eligible screen or
 * an error screen. It also exposes an Android Context to the presenter.
 */
package br.com.torlalin.cleanversion.extrapackages.contract;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.extrapackages.value.PackageType;

import java.util.List;

public interface SelectExtraPackagesContract {
    interface Presenter extends BasePresenter {
        boolean needResume();
        void resume();
        void cancelRequests();
        void requestEligiblePermission();
        boolean shouldShowVoicePlan();
        boolean shouldShowSMSPlan();
        boolean shouldShowDDDPlan();
        void verifyEligibleFF();
    }

    interface View extends BaseView<Presenter> {
        void showLoading();
        void hideLoading();
        void showSelectPackagesScreen(List<PackageType> packageTypes);
        void showNotEligibleScreen();
        void showErrorScreen();
        void hideErrorScreen();
        Context getContext();
    }

}
