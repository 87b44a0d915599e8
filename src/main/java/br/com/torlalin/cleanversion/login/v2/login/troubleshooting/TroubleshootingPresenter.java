/*
 * Polls connectivity while the troubleshooting screen is shown and reacts to each result. start
 * creates a Handler and runs a check at once, and each run reposts itself three seconds later
 * until stop clears the Handler. Each check goes to the shared TroubleshootingInteractor, which
 * calls back into this presenter: offline opens the no-connection screen, and online dismisses the
 * view. The presenterHasStopped flag, set by stop and cleared by start, makes late callbacks do
 * nothing. The remaining methods record analytics events or hand navigation to the login activity
 * presenter.
 */
package br.com.torlalin.cleanversion.login.v2.login.troubleshooting;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.login.v2.login.NewLoginAnalytics;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginContract;
import br.com.torlalin.troubleshooting.activities.NoConnectionActivity;

import com.google.common.base.Preconditions;

import java.lang.ref.WeakReference;

/**
 * This presents the events for the troubleshooting screens. These events are specified in the
 * TroubleshootingContract
 */
public class TroubleshootingPresenter implements TroubleshootingContract.Presenter,
    TroubleshootingInteractor.ErrorCallback, TroubleshootingInteractor.SuccessCallback {

  private final TroubleshootingContract.View view;
  private final NewLoginContract.Presenter activityPresenter;
  private final int errorType;
  private boolean presenterHasStopped;

  private NewLoginAnalytics analytics;

  private Handler handler;
  private Runnable runnable;

  public TroubleshootingPresenter(@NonNull TroubleshootingContract.View view,
                                  @NonNull NewLoginContract.Presenter activityPresenter,
                                  int errorType,
                                  @NonNull Context context) {
    this.view = Preconditions.checkNotNull(view, "view cannot be null!");
    this.activityPresenter = Preconditions.checkNotNull(activityPresenter);
    this.errorType = errorType;
    this.analytics = NewLoginAnalytics.getInstance(context);
  }

  @Override
  public void start() {
    if (handler == null) {
      // A Handler built without arguments uses the current thread's Looper, so start must run on a
      // thread that has one; the polling runnable then runs on that thread.
      handler = new Handler();
    }

    startContinousAnalysis();
  }

  @Override
  public void stop() {
    stopContinousAnalysis();
  }

  // Starts the networkanalysis interactor
  private void startContinousAnalysis() {
    presenterHasStopped = false;
    setupConnectionChecker();
    // The first check runs synchronously inside start, and only later checks wait the 3000 ms
    // delay.
    runnable.run();
  }

  // Removes handler if is necessary
  private void stopContinousAnalysis() {
    presenterHasStopped = true;
    if (handler != null) {
      handler.removeCallbacks(runnable);
      // Nulling the handler ends the loop, because a run already in progress finds no handler in
      // its finally block and does not repost.
      handler = null;
    }
  }

  // This will setup the network analysis interactor to run every 3 seconds
  private void setupConnectionChecker() {
    // The interactor receives this presenter only through the weak reference; if the presenter has
    // been collected, get returns null and the interactor skips both null callbacks.
    WeakReference<TroubleshootingPresenter> reference = new WeakReference<>(this);
    runnable = () -> {
      try {
        if (presenterHasStopped) return;

        TroubleshootingInteractor.getInstance().runConnectionAnalysis(reference.get(), reference.get());
      } finally {
        if (handler != null) {
          handler.postDelayed(runnable, 3000);
        }
      }
    };
  }

  private void trackAirplaneMode() {
    analytics.tagEvent("Login: FlightModeScreen View");
  }

  private void trackNoConnection() {
    analytics.tagEvent("Login: WithoutInternetScreen View");
  }


  @Override
  public void trackDisableAirplaneMode() {
    analytics.tagEvent("Login: DisableFlightMode Tap");

  }

  @Override
  public void trackEnableInternetConnection() {
    analytics.tagEvent("Login: EnableInternetButton Tap");
  }

  @Override
  public void openLanding() {
    activityPresenter.openLoading();
  }

  // If there is no internet it will open the no connection screen
  @Override
  public void troubleshootingInteractorDidReturnNoInternet() {
    if (presenterHasStopped) return;

    NoConnectionActivity.start();
  }


  // If callback was successfull it will dismiss the view
  @Override
  public void onSuccess() {
    if (presenterHasStopped) return;

    view.dismissView();
  }

}
