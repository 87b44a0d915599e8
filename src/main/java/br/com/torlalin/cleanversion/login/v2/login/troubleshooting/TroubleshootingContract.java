/*
 * Declares the view and presenter roles for the login troubleshooting screen that watches
 * connectivity; the presenter is started through BasePresenter, can be halted with stop, and
 * reports results back to the view.
 */
package br.com.torlalin.cleanversion.login.v2.login.troubleshooting;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

/**
 * This specifies the contract between the view and the presenter
 */
public interface TroubleshootingContract {
    interface View extends BaseView<Presenter> {

        void showNoMobileNetworkAccess();

        void showRoamingError();

        void showApnError();

        void showAirplaneMode();

        void showWifiDisabled();

        void showNoConnection();

        Context getContext();

        /**
         * TroubleshootingPresenter calls this once a connection check succeeds.
         */
        void dismissView();
    }

    interface Presenter extends BasePresenter {
        /**
         * Public function that stops presenter analysis
         */
        void stop();

        void trackDisableAirplaneMode();

        void trackEnableInternetConnection();

        void openLanding();

    }
}
