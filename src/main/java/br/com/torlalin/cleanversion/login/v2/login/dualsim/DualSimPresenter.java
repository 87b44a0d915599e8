/*
 * Drives the dual SIM screen by showing the two numbers it was built with, then checking the
 * device's SIM numbers every two seconds to enable or disable each SIM. start shows the numbers,
 * creates the Handler once and runs the first check right away; each run reposts itself until stop
 * sets the stop flag and removes the pending callback. Taps on the terms and manual login are
 * forwarded to the parent login presenter, and screen views are tagged through analytics.
 */
package br.com.torlalin.cleanversion.login.v2.login.dualsim;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.base.BaseAnalytics;
import br.com.torlalin.cleanversion.deviceinfo.GetDeviceInfoInteractor;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginAnalytics;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginContract;

import static com.google.common.base.Preconditions.checkNotNull;

import java.util.List;

public class DualSimPresenter implements DualSimContract.Presenter {

  private final DualSimContract.View view;
  private final NewLoginContract.Presenter activityPresenter;
  private final BaseAnalytics analytics;
  private Handler handler;
  private Runnable runnable;
  private final String phoneNumberSim1;
  private final String phoneNumberSim2;
  private boolean presenterHasStopped;

  public DualSimPresenter(@NonNull Context context, @NonNull DualSimContract.View view,
      @NonNull NewLoginContract.Presenter activityPresenter, @NonNull String phoneNumberSim1,
      @NonNull String phoneNumberSim2) {
    this.view = checkNotNull(view, "view cannot be null!");
    this.phoneNumberSim1 = checkNotNull(phoneNumberSim1);
    this.phoneNumberSim2 = checkNotNull(phoneNumberSim2);
    this.activityPresenter = checkNotNull(activityPresenter);
    this.analytics = NewLoginAnalytics.getInstance(context);
  }

  /**
   * Takes the analytics object directly instead of looking up the NewLoginAnalytics instance from
   * a Context.
   */
  public DualSimPresenter(@NonNull DualSimContract.View view,
      @NonNull NewLoginContract.Presenter activityPresenter,
      @NonNull String phoneNumberSim1,
      @NonNull String phoneNumberSim2,
      @NonNull BaseAnalytics baseAnalytics) {
    this.view = checkNotNull(view, "view cannot be null!");
    this.phoneNumberSim1 = checkNotNull(phoneNumberSim1);
    this.phoneNumberSim2 = checkNotNull(phoneNumberSim2);
    this.activityPresenter = checkNotNull(activityPresenter);
    this.analytics = baseAnalytics;
  }

  @Override
  public void start() {
    view.showPhoneNumbers(phoneNumberSim1, phoneNumberSim2);
    if (handler == null) {
      // new Handler() binds to the calling thread's Looper, so start must run on a thread that has
      // one, such as the main thread; the same handler is reused across restarts.
      handler = new Handler();
    }
    this.startContinousAnalysis();
  }

  @Override
  public void stop() {
    this.stopContinousAnalysis();
  }

  private void startContinousAnalysis() {
    // Cleared before the first run so that a restart after stop polls again.
    this.presenterHasStopped = false;
    setupConnectionChecker();
    // The first check runs synchronously; after that the runnable schedules each next run itself.
    runnable.run();
  }

  private void stopContinousAnalysis() {
    this.presenterHasStopped = true;
    if (this.handler != null) {
      this.handler.removeCallbacks(runnable);
    }
  }

  private void setupConnectionChecker(){
    // Each start builds a new runnable and replaces the one that stop removes, so start and stop
    // calls need to alternate.
    runnable = () -> {
      try {
        if (presenterHasStopped) {
          return;
        }
        checkSimCards();
      } finally {
        if (handler != null){
          handler.postDelayed(runnable, 2000);
        }
      }
    };
  }

  @Override
  public void openUserTerms() {
    activityPresenter.openUserTerms();
  }

  @Override
  public void openManualLogin(){
    activityPresenter.openManualLogin();
  }

  @Override
  public void trackScreen(){
    analytics.tagEvent("Login: DualChipScreen View");
  }

  private void checkSimCards() {
      // A new interactor reads the device's numbers from the view's Context on every poll.
      List<String> nextelDevicePhoneNumbers = new GetDeviceInfoInteractor()
          .getNextelNumbers(view.getContext());

      // Worked cases: an empty list disables both SIMs; two numbers enable both; a single number
      // equal to phoneNumberSim1 enables SIM 1 only, and any other single number enables SIM 2
      // only.
      if(nextelDevicePhoneNumbers.isEmpty()) {
        view.setSim1Enabled(false);
        view.setSim2Enabled(false);
      } else if(nextelDevicePhoneNumbers.size() == 2){
        view.setSim1Enabled(true);
        view.setSim2Enabled(true);
      } else if(nextelDevicePhoneNumbers.size() < 2){
        if(!nextelDevicePhoneNumbers.contains(phoneNumberSim1)){
          view.setSim1Enabled(false);
          view.setSim2Enabled(true);
        } else {
          view.setSim1Enabled(true);
          view.setSim2Enabled(false);
        }
      }
  }
}
