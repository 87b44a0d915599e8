/*
 * Runs the unauthorized-user screen. start tells the view to render its initial state, and the two
 * track methods log fixed analytics event names. openManualLogin passes navigation to the
 * activity-level login presenter. It keeps no state beyond the three final collaborators set in
 * either constructor.
 */
package br.com.torlalin.cleanversion.login.v2.login.permission;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.login.v2.login.NewLoginAnalytics;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginContract;

import com.google.common.base.Preconditions;

public class UnauthorizedUserPresenter implements UnauthorizedUserContract.Presenter {

    private final NewLoginAnalytics analytics;
    private final UnauthorizedUserContract.View view;
    private final NewLoginContract.Presenter activityPresenter;

    /**
     * Rejects a null view or activity presenter up front and builds analytics from the context.
     * The three-argument constructor below stores all collaborators as given, without null checks.
     */
    public UnauthorizedUserPresenter(@NonNull Context context, @NonNull UnauthorizedUserContract.View view,
                                     @NonNull NewLoginContract.Presenter activityPresenter) {
        this.view = Preconditions.checkNotNull(view);
        this.activityPresenter = Preconditions.checkNotNull(activityPresenter);
        this.analytics = NewLoginAnalytics.getInstance(context);
    }

    public UnauthorizedUserPresenter(@NonNull UnauthorizedUserContract.View view,
                                     @NonNull NewLoginContract.Presenter activityPresenter,
                                     @NonNull NewLoginAnalytics analytics) {
        this.view = view;
        this.activityPresenter = activityPresenter;
        this.analytics = analytics;
    }

    @Override
    public void start() {
        view.setInitialState();
    }

    @Override
    public void trackScreen() {
        analytics.tagEvent("Login: IneligiblePhonesScreen View");
    }

    @Override
    public void trackStoreButton() {
        analytics.tagEvent("Login: ServiceStoreButton Tap");
    }

    @Override
    public void openManualLogin() {
        activityPresenter.openManualLogin();
    }
}
