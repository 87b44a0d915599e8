/*
 * Defines the MVP contract for the login screen: the View renders screens or starts activities,
 * while the Presenter decides which one to open, wraps network-dependent steps in connection
 * checks and sends analytics. Presenter extends LoginRouter, so every presenter must also
 * implement openPhoneInputOrSelection, and it inherits BasePresenter's hooks such as start.
 */
package br.com.torlalin.cleanversion.login.v2.login;

import android.content.Context;
import android.content.Intent;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.customer.source.model.Lgpd;
import br.com.torlalin.cleanversion.dynamicscreens.providers.DynamicScreenProvider;
import br.com.torlalin.cleanversion.login.v2.login.offboarding.services.OffboardStatus;
import br.com.torlalin.cleanversion.login.v2.login.troubleshooting.TroubleshootingInteractor;
import br.com.torlalin.cleanversion.login.v2.login.troubleshooting.checkhealth.CheckHealthInteractor;

public interface NewLoginContract {

    interface View extends BaseView<Presenter> {
        void showSimSelector(String firstSim, String secondSim);

        void showManualLoginPhone();

        /**
         * Receives a drawable resource id; the presenter passes R.drawable.main_background.
         */
        void setInitialVideo(int background);

        void showManualLoginCode(String phoneNumberFormatted);

        void openNoConnectionActivity();

        void showHome();

        void showHappy(String phoneNumber);

        void showUserTerms();

        void showHelp(String phoneNumber);

        void showUra(String phoneNumber);

        void showLanding(String phoneNumber);

        void showUnauthorizedUser(String phoneNumberFormatted);

        void showPortability(String phoneNumber);

        void showUraWaitCode(String phoneNumber);

        void showCheckHealth();

        void showDynamicScreen(DynamicScreenProvider dynamicScreenProvider);

        void showStartNow();

        void showOffboardActivity(OffboardStatus offboardStatus);

        void showPortabilityWebview();

        /**
         * Called with the consent status fetched by lgpdStatus, or with a default Lgpd when that
         * fetch fails, together with the Intent given to lgpdStatus.
         */
        void navigateToNextScreen(Lgpd lgpd, Intent intent);

        /**
         * Used by the presenter to read the session's phone number before logging out a prepaid
         * user.
         */
        Context getActivityContext();

        void showLoading();
    }

    interface Presenter extends BasePresenter, LoginRouter {


        void lgpdStatus(Intent intent);

        void openLanding(String phoneNumber);

        void openSimSelector(String firstSim, String secondSum);

        void openManualLogin();

        void openManualLoginCode(String phoneNumber);

        void checkCampaingVideo();

        void openHome(String contractType, String name);

        void openHelp(String phoneNumber);

        void openUra(String phoneNumber);

        void openUserTerms();

        void openPortabilityWebview();

        /**
         * The presenter's implementation passes itself as the error callback, so a no-internet
         * result leads to openNoConnectionActivity.
         */
        void checkConnection(TroubleshootingInteractor.SuccessCallback successCallback);

        void openHappy(String phoneNumber);

        void openUnauthorizedUser(String phoneNumberFormatted);

        void openPortability(String phoneNumber);

        void openUraWaitCode(String phoneNumber);

        /**
         * Parameterless variant: it supplies no success callback and uses showing the health-check
         * screen as the error callback.
         */
        void checkHealth();

        void checkHealth(CheckHealthInteractor.SuccessCallback successCallback, CheckHealthInteractor.ErrorCallback errorCallback);

        /**
         * Logs the user out and shows the unauthorized screen; openHome reaches it when the
         * contract type is PRE_PAID.
         */
        void blockPrepaidUser();

        void openDynamicScreen(DynamicScreenProvider dynamicScreenProvider);

        void trackUserTermsScreen();

        void openStartNow();

        void openOffboardFlow(OffboardStatus offboardStatus);

        void openLoading();
    }

    /**
     * Single routing step toward phone entry; the presenter sends it to manual phone login.
     */
    interface LoginRouter {
        void openPhoneInputOrSelection();
    }
}
