/*
 * Interfaces for the phone-number step. The view supplies the current unformatted number and
 * toggles the loader, the error message and the animations, while the presenter takes the number
 * to request an access code, plus terms, tracking and stop calls.
 */
package br.com.torlalin.cleanversion.login.v2.login.manuallogin;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.login.v2.views.AnimationListener;

public class ManualLoginPhoneContract {

    public interface View extends BaseView<Presenter> {

        Context getContext();

        void presentAnimated();

        void dismissAnimated(final AnimationListener listener);

        String currentInputedPhoneNumber();

        void startProgressBar();

        void stopProgressBar();

        void showErrorMessage();
    }

    public interface Presenter extends BasePresenter {

        void requestAccessCode(final String phone);

        void showUserTerms();

        void stop();

        void trackScreen();

        void trackPhoneInput();
    }
}
