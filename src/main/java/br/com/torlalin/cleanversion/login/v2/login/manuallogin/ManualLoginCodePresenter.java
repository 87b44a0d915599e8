/*
 * Drives the code-entry screen. On start it animates the view in and runs a timer group from
 * RequestAccessCodeAction, which receives this presenter as its router for tick, retry and openUra
 * callbacks. A submitted code first passes the activity presenter's connection check and then goes
 * to AuthInteractor along with the stored phone number. Success records analytics and opens home;
 * failure hides the loader and asks for a health check. Pause cancels the timer group, resume runs
 * it again, and stop cancels pending auth requests.
 */
package br.com.torlalin.cleanversion.login.v2.login.manuallogin;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.auth.AuthInteractor;
import br.com.torlalin.cleanversion.auth.source.Access;
import br.com.torlalin.cleanversion.auth.source.Token;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginAnalytics;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginContract;
import br.com.torlalin.cleanversion.login.v2.login.timer.timers.ActionsTimerGroup;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

public class ManualLoginCodePresenter implements ManualLoginCodeContract.Presenter, RequestAccessCodeAction.RequestAccessCodeRouter {

    /**
     * When the counter reaches 10, a connection check runs.
     */
    private static final int SECONDS_LEFT_TO_CHECK_CONNECTION = 10;

    private String phoneNumberUnformatted;
    private ManualLoginCodeContract.View view;
    private NewLoginContract.Presenter activityPresenter;
    private NewLoginAnalytics analytics;
    private AuthInteractor authInteractor;
    private ActionsTimerGroup timerAccessCode;


    /**
     * Convenience constructor that fetches the shared analytics and auth instances; the other
     * constructor takes them as parameters.
     */
    public ManualLoginCodePresenter(
            @NonNull final Context context,
            @NonNull final ManualLoginCodeContract.View fragment,
            @NonNull final NewLoginContract.Presenter activityPresenter,
            @NonNull final String phoneToRequest) {
        this(fragment, activityPresenter, NewLoginAnalytics.getInstance(context), AuthInteractor.getInstance(), phoneToRequest);
    }

    public ManualLoginCodePresenter(
            @NonNull final ManualLoginCodeContract.View fragment,
            @NonNull final NewLoginContract.Presenter activityPresenter,
            @NonNull final NewLoginAnalytics analytics,
            @NonNull final AuthInteractor authInteractor,
            @NonNull final String phoneToRequest) {
        // Only the view and the activity presenter are checked for null at runtime. The remaining
        // arguments rely on their annotations alone.
        this.view = Preconditions.checkNotNull(fragment, "view cannot be null!");
        this.activityPresenter = Preconditions.checkNotNull(activityPresenter);
        this.phoneNumberUnformatted = phoneToRequest;
        this.analytics = analytics;
        this.authInteractor = authInteractor;
        // Built once here and reused for every start, pause and resume cycle.
        this.timerAccessCode = RequestAccessCodeAction.newTimerActionsWithRouter(this);
    }

    @Override
    public void start() {
        view.presentAnimated();
        // Hides the loader and bottom area before startTimer shows the counter container again.
        view.stopProgressBar();
        startTimer();
    }

    private void startTimer() {
        view.showRequestingCodeTimer();
        timerAccessCode.executeQueue();
    }

    @Override
    public void pause() {
        // resume calls startTimer, which runs executeQueue again on this same cancelled group.
        timerAccessCode.cancelAll();
    }

    @Override
    public void resume() {
        startTimer();
    }

    @Override
    public void stop() {
        authInteractor.cancelRequests();
    }

    @Override
    public void requestLogin(String code, Context context) {
        // The login request is deferred until the connection check invokes this callback.
        activityPresenter.checkConnection(() -> requestLoginShowHome(code, context));
    }

    @Override
    public void openLandingScreen() {
        activityPresenter.openLoading();
    }

    private void requestLoginShowHome(String code, Context context) {
        authInteractor.requestLogin(code, phoneNumberUnformatted, context, new BaseRepository.RepositoryCallback<Token>() {
            @Override
            public void onResult(Token result) {
                trackLoginSuccess();
                trackTokenValidation();
                activityPresenter.openHome(result.getContractType(), result.getName());
            }

            @Override
            public void onError(RemoteError error) {
                view.stopProgressBar();
                // Only error code 465 shows the field error. Every error hides the loader and
                // triggers checkHealth.
                if (error.getCode() == 465) {
                    view.showErrorMessage();
                }
                activityPresenter.checkHealth();
            }
        });
    }

    private void trackLoginSuccess() {
        analytics.tagEvent("Login: Success Get", getTrackingProperties());
    }

    private void trackTokenValidation() {
        analytics.tagEvent("Login: Token Validation");
    }

    private Map<String, Object> getTrackingProperties() {
        Map<String, Object> map = new HashMap<>();
        // Success events from this screen always carry autologin set to false.
        map.put("autologin", false);
        return map;
    }

    @Override
    public void openHelp() {
        activityPresenter.openHelp(phoneNumberUnformatted);
    }

    @Override
    public void trackScreen() {
        analytics.tagEvent("Login: TokenInsertScreen View");
    }

    @Override
    public void trackTokenInput() {
        analytics.tagEvent("Login: TokenInput Edit");
    }

    @Override
    public void retryRequestAccessCode() {
        // Both callbacks ignore the outcome, so the screen stays as it is whether the request
        // succeeds or fails.
        authInteractor.requestAccessCode(phoneNumberUnformatted, true, new BaseRepository.RepositoryCallback<Access>() {
            @Override
            public void onResult(Access result) {
                //nothing to do
            }

            @Override
            public void onError(RemoteError error) {
                //nothing to do
            }
        });
    }

    @Override
    public void openUra() {
        // Navigation runs only after the exit animation completes.
        view.dismissAnimated(() -> activityPresenter.openUra(phoneNumberUnformatted));
    }

    @Override
    public void onTickTimeChange(int timeLeftInSec) {
        view.setTimeOnCounter(timeLeftInSec);
        // Only a tick exactly equal to the constant triggers a check, and that check has no
        // callback; ticks of 11 or 9 only update the counter.
        if (timeLeftInSec == SECONDS_LEFT_TO_CHECK_CONNECTION) {
            activityPresenter.checkConnection(null);
        }
    }
}
