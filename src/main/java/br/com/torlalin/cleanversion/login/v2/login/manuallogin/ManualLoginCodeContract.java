/*
 * Two interfaces link the login-code entry screen to its presenter. The view exposes entry and
 * exit animations, a loader, a countdown, a help button and a back link. The presenter takes the
 * entered code, help and navigation requests, tracking calls and lifecycle calls that the fragment
 * relays.
 */
package br.com.torlalin.cleanversion.login.v2.login.manuallogin;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.login.v2.views.AnimationListener;

public class ManualLoginCodeContract {

    public interface View extends BaseView<Presenter> {

        void showErrorMessage();

        void presentAnimated();

        /**
         * The listener runs only after the exit animation has finished, so the caller can put
         * follow-up navigation inside it.
         */
        void dismissAnimated(AnimationListener listener);

        void setTimeOnCounter(int timeLeft);

        void startProgressBar();

        void stopProgressBar();

        void showRequestingCodeTimer();

        void showHelpButton();

        void showBackButton();

        void hideCountDownContainer();

        Context getContext();
    }

    public interface Presenter extends BasePresenter {

        /**
         * The view validates the code before calling this. The context is passed through to the
         * auth request.
         */
        void requestLogin(String code, Context context);

        void openHelp();

        void openLandingScreen();

        void pause();

        void resume();

        void stop();

        void trackTokenInput();

        void trackScreen();
    }
}
