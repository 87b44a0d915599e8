/*
 * Declares the view and presenter pair for the portability login screen. The view renders state
 * and forwards taps, and the presenter navigates and tags analytics events.
 */
package br.com.torlalin.cleanversion.login.v2.login.portability;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface PortabilityContract {
	interface View extends BaseView<Presenter> {
		Context getContext();

		void showWebView();

		void showManualLogin();

		void setInitialState();

	}

	interface Presenter extends BasePresenter {
		void openWebView();
		void openManualLogin();

		void trackScreen();

		void trackAskNowButton();
	}
}
