package br.com.torlalin.cleanversion.login.v2.login.landing;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.login.v2.login.NewLoginAnalytics;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginContract;

import com.google.common.base.Preconditions;

/**
 * Landing presenter. It forwards navigation to the activity presenter and tags analytics events.
 */
public class LandingPresenter implements LandingContract.Presenter {

    private final LandingContract.View mView;
    private final NewLoginContract.Presenter activityPresenter;
    private final NewLoginAnalytics analytics;
    private String phoneNumberSim;

    /**
     * @param view                  A referência a view de landing
     * @param parentPresenter       A referência ao presenter da activity
     * @param context               O contexto da aplicação
     * @param phoneNumberSim        O número do telefone dado no SIM Card
     */
    public LandingPresenter(@NonNull Context context, @NonNull LandingContract.View view,
                            @NonNull NewLoginContract.Presenter parentPresenter,  @NonNull String phoneNumberSim) {
        this.mView = Preconditions.checkNotNull(view, "view cannot be null!");
        this.activityPresenter = Preconditions.checkNotNull(parentPresenter);
        // Uses the instance from NewLoginAnalytics.getInstance. HelpPresenter creates its own with
        // new NewLoginAnalytics(context).
        this.analytics = NewLoginAnalytics.getInstance(context);
        // A null SIM number fails construction with NullPointerException.
        this.phoneNumberSim = Preconditions.checkNotNull(phoneNumberSim);

    }

    /**
     * @param view              A referência a view de landing
     * @param parentPresenter   A referência ao presenter da activity
     * @param analytics         A instancia do integrador de analytics
     * @param phoneNumberSim    O número do telefone dado no SIM Card
     */
    public LandingPresenter(@NonNull LandingContract.View view,
                            @NonNull NewLoginContract.Presenter parentPresenter, @NonNull NewLoginAnalytics analytics,
                            @NonNull String phoneNumberSim) {
        this.mView = Preconditions.checkNotNull(view, "view cannot be null!");
        this.activityPresenter = Preconditions.checkNotNull(parentPresenter);
        // Stored as given, without a null check. The track methods dereference it.
        this.analytics = analytics;
        this.phoneNumberSim = Preconditions.checkNotNull(phoneNumberSim);

    }

    @Override
    public void start() {
        // Called from LandingFragment.onStart, so setInitialState runs again on every start.
        mView.setInitialState();
    }

    @Override
    public void openManualLogin() {
        activityPresenter.openManualLogin();
    }

    @Override
    public void openUserTerms() { activityPresenter.openUserTerms(); }

    @Override
    public void trackScreen() {
        // The event names are sent as they stand. Changing them starts a separate series in the
        // analytics data.
        analytics.tagEvent("Login: HomeScreen View");
    }

    @Override
    public void trackStartNowButton() {
        analytics.tagEvent("Login: StartNowButton Tap");
    }

    @Override
    public void trackOtherLinkButton() {
        analytics.tagEvent("Login: OtherNumberLink Tap");
    }
}
