/*
 * Implements the login presenter: start sets the background and shows loading, then each open*
 * call either renders a screen directly or, for steps that need the network, runs the
 * troubleshooting connection analysis with the screen call as its success callback. The presenter
 * itself is the interactor's error callback, turning a no-internet result into the no-connection
 * screen. Prepaid blocking and offboarding both log out through LogoutHelper before showing their
 * screens, and both repository callbacks in lgpdStatus lead to navigateToNextScreen.
 */
package br.com.torlalin.cleanversion.login.v2.login;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.customer.source.CustomerRepository;
import br.com.torlalin.cleanversion.customer.source.model.Lgpd;
import br.com.torlalin.cleanversion.dynamicscreens.providers.DynamicScreenProvider;
import br.com.torlalin.cleanversion.login.v2.login.offboarding.services.OffboardStatus;
import br.com.torlalin.cleanversion.login.v2.login.troubleshooting.TroubleshootingInteractor;
import br.com.torlalin.cleanversion.login.v2.login.troubleshooting.checkhealth.CheckHealthInteractor;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.util.LogoutHelper;
import br.com.torlalin.cleanversion.util.SessionUtils;

import com.google.common.base.Preconditions;

public class NewLoginPresenter implements NewLoginContract.Presenter, TroubleshootingInteractor.ErrorCallback {

    private final NewLoginContract.View view;

    /**
     * Set once in the constructor; every event this presenter tags goes through it.
     */
    private NewLoginAnalytics analytics;

    /**
     * Uses the shared NewLoginAnalytics singleton; the other constructor lets a caller supply its
     * own instance.
     */
    public NewLoginPresenter(@NonNull NewLoginContract.View loginView, @NonNull Context context) {
        this(loginView, NewLoginAnalytics.getInstance(context));
    }

    public NewLoginPresenter(@NonNull NewLoginContract.View loginView, @NonNull NewLoginAnalytics loginAnalytics) {
        // Preconditions.checkNotNull throws NullPointerException on null, so view and analytics
        // are non-null once construction completes.
        view = Preconditions.checkNotNull(loginView);
        analytics = Preconditions.checkNotNull(loginAnalytics);

    }

    @Override
    public void start() {
        // The background is set before the loading screen is shown.
        checkCampaingVideo();
        openLoading();
    }

    @Override
    public void openLoading() {
        view.showLoading();
    }

    @Override
    public void checkConnection(TroubleshootingInteractor.SuccessCallback successCallback) {
        // The presenter is passed as the error callback, so
        // troubleshootingInteractorDidReturnNoInternet handles the offline case for every caller
        // of checkConnection.
        TroubleshootingInteractor.getInstance().runConnectionAnalysis(this, successCallback);
    }

    @Override
    public void openLanding(String phoneNumber) {
        checkConnection(() -> view.showLanding(phoneNumber));

    }

    @Override
    public void openHelp(String phoneNumber) {
        // The help tap is tracked before the help screen is shown; apart from openUserTerms this
        // is the only open method that tags an event.
        trackOpenHelp();
        view.showHelp(phoneNumber);
    }

    private void trackOpenHelp() {
        analytics.tagEvent(NewLoginAnalytics.Events.LOGIN_ASK_FOR_HELP_BUTTON_TAP);
    }

    @Override
    public void openSimSelector(String firstSim, String secondSum) {
        checkConnection(() -> view.showSimSelector(firstSim, secondSum));

    }

    @Override
    public void openManualLogin() {
        checkConnection(view::showManualLoginPhone);
    }

    @Override
    public void openManualLoginCode(String phoneNumberFormatted) {
        checkConnection(() -> view.showManualLoginCode(phoneNumberFormatted));
    }

    @Override
    public void openHome(String contractType, String name) {
        // Only the exact value "PRE_PAID" is blocked. A null, empty or any other contract type is
        // treated as post-paid.
        if (isPostPaid(contractType)) {
            view.showHome();
        } else {
            blockPrepaidUser();
        }
    }

    private boolean isPostPaid(String contractType) {
        return !"PRE_PAID".equals(contractType);
    }

    @Override
    public void openUnauthorizedUser(String phoneNumberFormatted) {
        view.showUnauthorizedUser(phoneNumberFormatted);
    }

    @Override
    public void openHappy(String phoneNumber) {
        view.showHappy(phoneNumber);
    }

    @Override
    public void openPortability(String phoneNumber) {
        view.showPortability(phoneNumber);
    }

    @Override
    public void openPortabilityWebview() {
        view.showPortabilityWebview();
    }


    @Override
    public void troubleshootingInteractorDidReturnNoInternet() {
        if (view != null) {
            view.openNoConnectionActivity();
        }
    }

    @Override
    public void checkCampaingVideo() {
        view.setInitialVideo(R.drawable.main_background);
    }

    @Override
    public void openUra(String phoneNumber) {
        checkConnection(() -> view.showUra(phoneNumber));
    }

    @Override
    public void openUraWaitCode(String phoneNumber) {
        checkConnection(() -> view.showUraWaitCode(phoneNumber));
    }

    @Override
    public void openUserTerms() {
        analytics.tagEvent(NewLoginAnalytics.Events.TERMS_OF_USE_TAP);
        view.showUserTerms();
    }

    @Override
    public void checkHealth() {
        // Passes null as the success callback and showing the health-check screen as the error
        // callback, so this call supplies no action for a successful check.
        CheckHealthInteractor.getInstance().checkHealth(null, () -> view.showCheckHealth());
    }

    @Override
    public void checkHealth(CheckHealthInteractor.SuccessCallback onSuccessHealthCheck,
                            CheckHealthInteractor.ErrorCallback onFailHealthCheck) {
        CheckHealthInteractor.getInstance().checkHealth(onSuccessHealthCheck, onFailHealthCheck);
    }


    @Override
    public void trackUserTermsScreen() {
        analytics.tagEvent(NewLoginAnalytics.Events.TERMS_OF_USE_SCREEN);
    }

    @Override
    public void blockPrepaidUser() {
        // The phone number is read from the session before logout runs, so the unauthorized screen
        // gets the number held before logout.
        String phoneNumberFormatted = SessionUtils.getPhoneNumber(view.getActivityContext());
        // Logout uses the application context, not the view's activity context.
        LogoutHelper.logoutWithoutRedirectToLaunch(CleanVersionApplicationConfig.getApplicationContext());
        view.showUnauthorizedUser(phoneNumberFormatted);
    }

    @Override
    public void openDynamicScreen(DynamicScreenProvider dynamicScreenProvider) {
        view.showDynamicScreen(dynamicScreenProvider);
    }


    @Override
    public void openStartNow() {
        checkConnection(view::showStartNow);
    }

    @Override
    public void openOffboardFlow(OffboardStatus offboardStatus) {
        // Logout runs before the offboard activity is shown.
        LogoutHelper.logoutWithoutRedirectToLaunch(CleanVersionApplicationConfig.getApplicationContext());
        view.showOffboardActivity(offboardStatus);

    }

    @Override
    public void lgpdStatus(Intent intent) {
        // A new CustomerRepository is created on each call.
        new CustomerRepository().getLgpdStatus(new BaseRepository.RepositoryCallback<Lgpd>() {
            @Override
            public void onResult(Lgpd result) {
                view.navigateToNextScreen(result, intent);
            }

            @Override
            public void onError(RemoteError error) {
                // On failure a default-constructed Lgpd is passed, so navigation still proceeds
                // with the same intent.
                Lgpd lgpd = new Lgpd();
                view.navigateToNextScreen(lgpd, intent);
            }
        });
    }

    @Override
    public void openPhoneInputOrSelection() {
        // Routes straight to manual phone input, which itself runs the connection check first.
        openManualLogin();
    }

}
