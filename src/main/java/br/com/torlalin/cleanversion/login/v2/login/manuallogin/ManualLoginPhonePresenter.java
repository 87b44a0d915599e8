/*
 * Drives the phone-number step of manual login. requestAccessCode shows progress and waits for the
 * activity presenter's connection check. It then asks OffboardRepository whether the number was
 * migrated, and only on its first callback asks the shared AuthInteractor for an access code. A
 * successful request dismisses the view and hands the number to the activity presenter's code
 * screen; a failed one stops the progress bar and routes by error code. Every navigation goes
 * through the activity presenter held since construction.
 */
package br.com.torlalin.cleanversion.login.v2.login.manuallogin;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.auth.AuthInteractor;
import br.com.torlalin.cleanversion.auth.source.Access;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginAnalytics;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginContract;
import br.com.torlalin.cleanversion.login.v2.login.offboarding.OffboardRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import com.google.common.base.Preconditions;

import kotlin.Unit;

public class ManualLoginPhonePresenter implements ManualLoginPhoneContract.Presenter {

    private final NewLoginAnalytics analytics;

    private ManualLoginPhoneContract.View view;
    private NewLoginContract.Presenter activityPresenter;

    /**
     * Builds its own analytics from the context; the other constructor receives analytics as a
     * parameter instead, with the same null checks on view and activity presenter.
     */
    public ManualLoginPhonePresenter(@NonNull Context context, @NonNull ManualLoginPhoneContract.View view,
                                     @NonNull NewLoginContract.Presenter activityPresenter) {
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.activityPresenter = Preconditions.checkNotNull(activityPresenter);
        analytics = NewLoginAnalytics.getInstance(context);
    }

    public ManualLoginPhonePresenter(@NonNull ManualLoginPhoneContract.View view,
                                     @NonNull NewLoginContract.Presenter activityPresenter,
                                     @NonNull NewLoginAnalytics analytics) {
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.activityPresenter = Preconditions.checkNotNull(activityPresenter);
        this.analytics = analytics;
    }

    @Override
    public void start() {
        view.presentAnimated();
        view.stopProgressBar();
    }

    @Override
    public void stop() {
        // Cancels pending requests on the shared AuthInteractor instance when this screen stops.
        AuthInteractor.getInstance().cancelRequests();
    }

    @Override
    public void requestAccessCode(String phoneNumber) {
        // The spinner starts before the connection check; only handleError stops it again, so a
        // connection check that never calls back leaves it running.
        view.startProgressBar();
        activityPresenter.checkConnection(() -> checkIfUserHasBeenMigratedAndRedirectToFlow(phoneNumber)
        );
    }

    @Override
    public void trackScreen() {
        analytics.tagEvent("Login: ManualLoginScreen View");
    }

    @Override
    public void trackPhoneInput() {
        analytics.tagEvent("Login: PhoneInput Edit");
    }

    @Override
    public void showUserTerms() {
        activityPresenter.checkConnection(() -> activityPresenter.openUserTerms()
        );
    }

    /**
     * Both lambdas are Kotlin function types and must return Unit.INSTANCE. The first continues to
     * requestCode with the same number; the second receives an offboard status and passes it to
     * the activity presenter's offboard flow instead of requesting a code.
     */
    private void checkIfUserHasBeenMigratedAndRedirectToFlow(String phoneNumber) {
        OffboardRepository.Companion
                .create(phoneNumber)
                .checkIfUserHasBeenMigrated(() -> {
                            requestCode(phoneNumber);
                            return Unit.INSTANCE;
                        },
                        offboardStatus -> {
                            activityPresenter.openOffboardFlow(offboardStatus);
                            return Unit.INSTANCE;
                        });

    }

    private void requestCode(final String phoneNumberUnformatted) {
        // The number is sent exactly as received, with false as the second argument. On success
        // that same number, not the view's current text, is passed on to the code screen.
        AuthInteractor.getInstance().requestAccessCode(phoneNumberUnformatted, false, new BaseRepository.RepositoryCallback<Access>() {

            @Override
            public void onResult(Access access) {
                presentLoginCodeWith(phoneNumberUnformatted);
            }

            @Override
            public void onError(RemoteError error) {
                handleError(error);
            }
        });
    }

    /**
     * Codes 462, 6 and 5 each open their own screen with the number currently shown in the view;
     * any other code falls back to the activity presenter's health check. For example, code 6
     * stops the spinner and then opens portability with the typed number.
     */
    private void handleError(RemoteError error) {
        view.stopProgressBar();
        if (error.getCode() == 462) {
            openUnauthorizedUser();
        } else if (error.getCode() == 6) {
            openPortability();
        } else if (error.getCode() == 5) {
            openHappy();
        } else {
            activityPresenter.checkHealth();
        }
    }

    private void openHappy() {
        activityPresenter.openHappy(view.currentInputedPhoneNumber());
    }

    private void openPortability() {
        activityPresenter.openPortability(view.currentInputedPhoneNumber());
    }

    /**
     * Only this error route waits for the dismiss animation before navigating; the happy and
     * portability routes navigate at once.
     */
    private void openUnauthorizedUser() {
        view.dismissAnimated(() -> activityPresenter.openUnauthorizedUser(view.currentInputedPhoneNumber())
        );
    }

    private void presentLoginCodeWith(final String phoneNumber) {
        view.dismissAnimated(() -> activityPresenter.openManualLoginCode(phoneNumber)
        );
    }
}
