/*
 * Drives the request screen. It asks the repository for an access code for the stored phone number
 * and, on success, moves the activity to the code-entry screen. Navigation and health checks go to
 * the activity presenter. A timer group from UraTimerActions calls back through UraTimerRouter to
 * request again, update the counter or fall back to manual login.
 */
package br.com.torlalin.cleanversion.login.v2.login.ura;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.auth.source.Access;
import br.com.torlalin.cleanversion.auth.source.UraRepository;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginAnalytics;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginContract;
import br.com.torlalin.cleanversion.login.v2.login.timer.timers.ActionsTimerGroup;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import com.google.common.base.Preconditions;

public class UraPresenter implements UraContract.Presenter, UraTimerActions.UraTimerRouter {

    private UraContract.View view;
    private String phoneNumber;
    private UraRepository uraRepository;
    private NewLoginContract.Presenter activityPresenter;
    private NewLoginAnalytics analytics;
    private ActionsTimerGroup timer;

    public UraPresenter(@NonNull UraContract.View view, @NonNull NewLoginContract.Presenter activityPresenter, @NonNull Context context, String phoneNumber) {
        // Builds its own repository and analytics from the context.
        this(view, activityPresenter, phoneNumber, new UraRepository(), new NewLoginAnalytics(context));
    }

    public UraPresenter(@NonNull UraContract.View view, @NonNull NewLoginContract.Presenter activityPresenter, String phoneNumber, @NonNull UraRepository uraRepository, @NonNull NewLoginAnalytics analytics) {
        // View, phone number and activity presenter throw NullPointerException when null;
        // repository and analytics are stored unchecked.
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.phoneNumber = Preconditions.checkNotNull(phoneNumber, "phoneNumber cannot be null!");
        this.activityPresenter = Preconditions.checkNotNull(activityPresenter);
        this.uraRepository = uraRepository;
        this.analytics = analytics;
        // Built last, with this as router, so timer callbacks reach a presenter whose fields are
        // all set.
        this.timer = UraTimerActions.newTimerActionsWithRouter(this);
    }

    @Override
    public void showUraWaitCode() {
        this.activityPresenter.openUraWaitCode(phoneNumber);
    }

    @Override
    public void requestCall(){
        // Switches the view to the counter before the request, so the countdown shows while the
        // request is pending.
        view.showRequestingCodeTimer();
        uraRepository.requestAccessCode(phoneNumber, new BaseRepository.RepositoryCallback<Access>() {
            @Override
            public void onResult(Access accessCode) {
                showUraWaitCode();
            }

            @Override
            public void onError(RemoteError remoteError) {
                // After the health check, the group's next countdown starts; in the queue from
                // UraTimerActions the later entries request again or redirect when their time runs
                // out.
                activityPresenter.checkHealth();
                dispatchTimerActions();
            }
        });
    }

    @Override
    public void trackViewUra() {
        analytics.tagEvent("Login: URAScreen View");
    }

    @Override
    public void trackTokenButtonTap() {
        analytics.tagEvent("Login: ListenToTokenButton Tap");
    }

    @Override
    public void openLanding() {
        activityPresenter.openLoading();
    }

    @Override
    public void updateTimeOnCounter(int countDown){
        view.setTimeOnCounter(countDown);
    }

    @Override
    public void stopTimers(){
        if(timer != null) {
            timer.cancelAll();
        }
    }

    @Override
    public void prepareToStart() {
        view.setInitialState();
        // The view is reset before the timer group, each time the fragment is created or resumed
        // or the button is tapped.
        timer.reset();
    }

    @Override
    public void openManualLogin() {
        activityPresenter.openManualLogin();
    }

    @Override
    public void dispatchTimerActions() {
        // Called from the button and after a failed request.
        timer.executeNextAction();
    }

    @Override
    public void start() {
    }
}
