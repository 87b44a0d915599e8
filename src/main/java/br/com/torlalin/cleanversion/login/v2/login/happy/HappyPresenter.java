/*
 * Connects the happy screen to the parent login presenter and to login analytics. start only asks
 * the view to build itself, openLanding hands off to the parent's openLoading, and the two track
 * methods tag fixed analytics event names.
 */
package br.com.torlalin.cleanversion.login.v2.login.happy;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.login.v2.login.NewLoginAnalytics;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginContract;

import static com.google.common.base.Preconditions.checkNotNull;

public class HappyPresenter implements HappyContract.Presenter {

  private final HappyContract.View view;
  private final NewLoginContract.Presenter activityPresenterParent;
  private final NewLoginAnalytics analytics;

  public HappyPresenter(@NonNull Context context, @NonNull HappyContract.View view,
      @NonNull NewLoginContract.Presenter activityPresenter) {
    this.view = checkNotNull(view, "view cannot be null!");
    this.activityPresenterParent = checkNotNull(activityPresenter);
    this.analytics = NewLoginAnalytics.getInstance(context);
  }

  /**
   * Takes the analytics instance directly instead of getting the shared NewLoginAnalytics instance
   * from a Context.
   */
  public HappyPresenter(@NonNull HappyContract.View view,
      @NonNull NewLoginContract.Presenter activityPresenter,
      @NonNull NewLoginAnalytics newLoginAnalytics) {
    this.view = checkNotNull(view, "view cannot be null!");
    this.activityPresenterParent = checkNotNull(activityPresenter);
    this.analytics = newLoginAnalytics;
  }

  @Override
  public void start() {
    // Only builds the screen. The screen view is tracked from the fragment's onResume.
    this.view.setInitialState();
  }

  @Override
  public void openLanding() {
    // Delegates to the parent presenter's openLoading; this presenter keeps no navigation state of
    // its own.
    this.activityPresenterParent.openLoading();
  }

  @Override
  public void trackScreen() {
    analytics.tagEvent("Login: HappyPhoneScreen View");
  }

  @Override
  public void trackOpenHappy() {
    analytics.tagEvent("Login: HappyStoreButton Tap");
  }
}
