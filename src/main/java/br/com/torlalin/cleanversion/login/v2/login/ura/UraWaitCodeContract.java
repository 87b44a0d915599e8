/*
 * Pairs the view and presenter of the code-entry screen. There the user types the access code
 * while a countdown runs, and a help or back action appears when it ends.
 */
package br.com.torlalin.cleanversion.login.v2.login.ura;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface UraWaitCodeContract{

    interface View extends BaseView<Presenter> {

        void setInitialState();

        void startProgressBar();

        void stopProgressBar();

        void showErrorMessage();

        void setTimeOnCounter(int countDown);

        void showAskHelpAction();

        void hideBottomContainerView();

        void presentAnimated();

        void showBackButton();

        Context getContext();
    }

    interface Presenter extends BasePresenter {

        void requestLogin(String accessCode, Context context);

        /**
         * UraWaitCodePresenter accepts exactly six digits.
         */
        boolean isAccessCodeValid(String accessCode);

        void trackScreen();

        void trackTokenInput();

        void showAskHelp();

        void openLandingScreen();
    }
}
