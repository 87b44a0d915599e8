/*
 * Connects the portability screen to the wider login flow. It renders the screen's initial state,
 * reports a screen name to a legacy listener, tags analytics events, and hands both navigation
 * choices to the enclosing login presenter. The second constructor takes the analytics object
 * directly instead of looking it up from a Context.
 */
package br.com.torlalin.cleanversion.login.v2.login.portability;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.login.v2.login.NewLoginAnalytics;
import br.com.torlalin.cleanversion.login.v2.login.NewLoginContract;
import br.com.torlalin.cleanversion.util.LegacyCompatListener;

import com.google.common.base.Preconditions;

public class PortabilityPresenter implements PortabilityContract.Presenter {
	private final PortabilityContract.View mView;

	private final NewLoginContract.Presenter activityPresenter;

	private final NewLoginAnalytics analytics;

	public PortabilityPresenter(@NonNull Context context,
							 @NonNull PortabilityContract.View view,
							 @NonNull NewLoginContract.Presenter activityPresenter) {
		// Only this constructor null-checks its arguments, and it fails fast with a
		// NullPointerException; the other constructor stores its arguments unchecked.
		this.mView = Preconditions.checkNotNull(view, "view cannot be null!");
		this.activityPresenter = Preconditions.checkNotNull(activityPresenter);
		analytics = NewLoginAnalytics.getInstance(context);
	}

	public PortabilityPresenter(@NonNull PortabilityContract.View view,
							 @NonNull NewLoginContract.Presenter activityPresenter,
							 @NonNull NewLoginAnalytics analytics) {
		this.mView = view;
		this.activityPresenter = activityPresenter;
		this.analytics = analytics;
	}

	@Override
	public void start() {
		// The state is rendered first, and then the screen name is sent using the view's context.
		mView.setInitialState();
		LegacyCompatListener.getInstance().sendScreen("Nova Portabilidade", mView.getContext());
	}

	@Override
	public void openWebView() {
		activityPresenter.openPortabilityWebview();
	}

	@Override
	public void openManualLogin() {
		activityPresenter.openManualLogin();
	}

	@Override
	public void trackScreen() {
		analytics.tagEvent("Login: PortabilityScreen View");
	}

	@Override
	public void trackAskNowButton() {
		analytics.tagEvent("Login: AskNowButton Tap");
	}

}
