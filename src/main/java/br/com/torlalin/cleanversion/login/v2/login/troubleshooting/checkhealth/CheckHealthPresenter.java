/*
 * Drives the service-health retry loop. start shows a countdown whose length grows by five seconds
 * with each attempt. When the countdown finishes, the attempt count goes up and the interactor
 * checks health. Success hands control to the login activity presenter to open loading, while
 * failure starts a new, longer countdown. stop cancels the current timer and sets a flag that
 * silences any reply still in flight.
 */
package br.com.torlalin.cleanversion.login.v2.login.troubleshooting.checkhealth;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.login.v2.login.NewLoginAnalytics;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginContract;

import com.google.common.base.Preconditions;

/**
 * This presents the events for the check health screen. These events are specified in the
 * CheckHealthContract
 */
public class CheckHealthPresenter implements CheckHealthContract.Presenter {

    private final CheckHealthContract.View view;
    private final NewLoginContract.Presenter activityPresenter;
    private CountDownTimer timer;
    /**
     * Starts at 1 and only grows; it sets both the countdown length and whether the back button is
     * offered.
     */
    private int attemptCount;
    private boolean stopped;

    private NewLoginAnalytics analytics;

    public CheckHealthPresenter(@NonNull CheckHealthContract.View view,
                                @NonNull NewLoginContract.Presenter activityPresenter,
                                @NonNull Context context) {
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.activityPresenter = Preconditions.checkNotNull(activityPresenter);
        this.attemptCount = 1;
        this.analytics = NewLoginAnalytics.getInstance(context);
    }

    @Override
    public void start() {
        setWillTryAgainIn();
    }

    @Override
    public void stop() {
        stopped = true;
        if (timer != null) {
            timer.cancel();
        }
    }

    protected void trackHealth() {
        analytics.tagEvent("Login: ServiceProblemScreen View");
    }

    @Override
    public void setWillTryAgainIn() {
        trackHealth();

        view.showWillTryAgainIn(attemptCount == 1);

        // The duration is 5000 ms times the attempt number, ticking once per second: attempt 1
        // counts 5 s, attempt 2 counts 10 s, attempt 3 counts 15 s. The field keeps only the
        // latest timer, which is the one stop cancels.
        timer = new CountDownTimer(5000 * attemptCount, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 4987 ms left shows as 4.
                int seconds = (int) (millisUntilFinished / 1000);
                view.setTimeOnCounter(seconds);
            }

            public void onFinish() {
                // The count is raised before the check, so a failed check's next countdown is five
                // seconds longer.
                attemptCount++;
                checkHealth();
            }
        };

        timer.start();
    }

    private void checkHealth() {
        trackHealth();
        view.showTryingAgain();

        CheckHealthInteractor.getInstance()
                .checkHealth(() -> {
                    // A reply that comes after stop neither opens loading nor starts a new countdown.
                    if (!stopped) {
                        activityPresenter.openLoading();
                    }
                }, () -> {
                    if (!stopped) {
                        setWillTryAgainIn();
                    }
                });
    }
}
