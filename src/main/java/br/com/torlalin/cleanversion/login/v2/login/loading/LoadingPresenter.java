/*
 * Runs the decision sequence behind the loading screen and hands navigation to the activity
 * presenter. start first asks whether a dynamic screen applies; if not, it shows the splash and
 * checks for a forced update. With no forced update, a logged-in prepaid user is blocked, a user
 * with a valid session is relogged and feature flags are fetched, and anyone else is sent toward
 * login through the view. A relogin failure leads to a migration check that either fetches flags
 * with no contract type or opens the offboarding flow. Flag results reach the view, which calls
 * openHome after its splash ends.
 */
package br.com.torlalin.cleanversion.login.v2.login.loading;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.auth.source.Token;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.dynamicscreens.DynamicScreenInteractor;
import br.com.torlalin.cleanversion.dynamicscreens.providers.DynamicScreenProvider;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagContract;
import br.com.torlalin.cleanversion.featureflag.source.model.FeatureFlag;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginAnalytics;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginContract;
import br.com.torlalin.cleanversion.login.v2.login.offboarding.OffboardRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.troubleshooting.helpers.ServicesHelper;
import br.com.torlalin.troubleshooting.injectors.InjectIfUserIsLogged;

import com.google.common.base.Preconditions;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class LoadingPresenter implements LoadingContract.Presenter {

    private LoadingContract.View view;
    private NewLoginContract.Presenter activityPresenter;

    private NewLoginAnalytics analytics;

    private LoadingInteractor interactor;

    LoadingPresenter(LoadingContract.View view, NewLoginContract.Presenter activityPresenter, NewLoginAnalytics analytics, LoadingInteractor interactor) {
        // The view and activity presenter must be non-null; analytics and interactor are not
        // checked.
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.activityPresenter = Preconditions.checkNotNull(activityPresenter);
        this.analytics = analytics;
        this.interactor = interactor;
    }

    public static LoadingPresenter create(LoadingContract.View view, NewLoginContract.Presenter activityPresenter) {
        Context context = CleanVersionApplicationConfig.getApplicationContext();
        return new LoadingPresenter(view, activityPresenter, new NewLoginAnalytics(context), LoadingInteractor.createDefault());
    }

    @Override
    public void start() {
        // A dynamic screen replaces the whole default flow, so no splash, update or session check
        // runs on that path.
        new DynamicScreenInteractor().checksForDynamicScreen(new DynamicScreenInteractor.DynamicScreenCallback() {
            @Override
            public void onDynamicScreenFlow(@NotNull DynamicScreenProvider provider) {
                startDynamicScreenFlow(provider);
            }

            @Override
            public void onDefaultFlow() {
                startDefaultFlow();
            }
        });
    }

    private void startDynamicScreenFlow(@NotNull DynamicScreenProvider provider) {
        activityPresenter.openDynamicScreen(provider);
    }

    private void startDefaultFlow() {
        onPermissionsGranted();
    }

    private void onPermissionsGranted() {
        view.showSplash();
        verifyForceUpdate();
    }

    @Override
    public void checkConnectivity() {
        interactor.checkConnectivity();
    }

    private void verifyForceUpdate() {
        interactor.checkForceUpdate(response -> {
            // A forced update stops the flow here; the dialog only offers the store or closing the
            // activity.
            if(response.isForce())
                view.displayForceUpdateDialog(response.getMessage(), response.getPackageName());
            else
                verifySessionDataAndRedirect();
        });
    }

    private void verifySessionDataAndRedirect() {
        // Checked first, so a logged-in prepaid line never reaches relogin or the screen tracking
        // below.
        if (isPrepaidUserLogged()) {
            activityPresenter.blockPrepaidUser();
            return;
        }

        if (interactor.reloginIsAvailable()) {
            reloginUser();
        } else {
            view.dismissView();
        }
        // Logged with false on both branches; a successful relogin later logs the same event again
        // with true.
        trackScreen(false);
    }

    private boolean isPrepaidUserLogged() {
        Context context = CleanVersionApplicationConfig.getApplicationContext();
        String type = SessionUtils.getContractType(context);
        boolean needLogin = SessionUtils.userNeedsToLogin(context);
        // Calling equals on the constant keeps a null contract type from throwing and counts it as
        // not prepaid.
        return "PRE_PAID".equals(type) && !needLogin;
    }

    @Override
    public void openNextScreen() {
        activityPresenter.openStartNow();
    }

    /**
     * Procedures to allow relogin, if possible, updates session data and continues app setup
     */
    private void reloginUser() {
        interactor.reloginUser(new BaseRepository.RepositoryCallback<Token>() {
            @Override
            public void onResult(Token data) {
                // Success marks the app online and the user as logged in, and records both the
                // screen and login events.
                ServicesHelper.setOnline(true);
                // The token's contract type goes on to home, which blocks a prepaid line.
                requestFlags(data.getContractType());
                trackScreen(true);
                trackLoginSuccess();
                InjectIfUserIsLogged.init().setIsLogged(true);
            }

            @Override
            public void onError(RemoteError error) {
                // Any relogin error goes to the migration check instead of straight to login.
                checkIfUserHasBeenMigratedAndRedirectToFlow();
            }
        });
    }

    private void checkIfUserHasBeenMigratedAndRedirectToFlow() {
        Context context = CleanVersionApplicationConfig.getApplicationContext();
        String phoneNumber = SessionUtils.getPhoneNumber(context);
        OffboardRepository repository = OffboardRepository.Companion.create(phoneNumber);
        repository.checkIfUserHasBeenMigrated(
                () ->
                {
                    // Not migrated: flags are still fetched, with no contract type, so the view
                    // moves toward home with a null type.
                    requestFlags(null);
                    trackScreen(false);
                    return Unit.INSTANCE;
                },
                status -> {
                    // Migrated: the offboarding flow receives the reported status, and the loading
                    // view gets no further call.
                    activityPresenter.openOffboardFlow(status);
                    return Unit.INSTANCE;
                }
        );
    }

    private void trackScreen(boolean isLoggedIn) {
        // The properties depend only on whether the user counts as logged in at this point.
        analytics.tagEvent("Login: LoadingScreen View", analytics.buildTrackProperties(isLoggedIn));
    }

    private void trackLoginSuccess() {
        analytics.tagEvent("Login: Success Get", analytics.buildTrackProperties(true));
    }

    private void requestFlags(String contractType) {
        FeatureFlagContract.Callback callback = new FeatureFlagContract.Callback() {
            @Override
            public void onFeatureFlagsReturn(@NonNull FeatureFlag response) {
                // The name is always sent empty, and only the error flag differs between success
                // and failure, so a failed flag request still leads home.
                view.reloginIsReady(contractType, "", false);
            }

            @Override
            public void onFeatureFlagsError(Error error) {
                view.reloginIsReady(contractType, "", true);
            }
        };
        interactor.updateFeatureFlags(callback);
    }

    @Override
    public void openHome(String contractType, String name, boolean error) {
        if (!error) {
            // Launch configurations are skipped when the flag request failed, but home opens
            // either way.
            interactor.runConfigurations();
        }
        activityPresenter.openHome(contractType, name);

    }
}
