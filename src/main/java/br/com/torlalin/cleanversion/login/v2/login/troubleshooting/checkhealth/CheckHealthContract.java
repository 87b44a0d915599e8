/*
 * Declares the view and presenter roles for the service-health screen, which counts down, retries
 * a health check and shows the retry state.
 */
package br.com.torlalin.cleanversion.login.v2.login.troubleshooting.checkhealth;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

/**
 * This specifies the contract between the view and the presenter
 */
public class CheckHealthContract {
    public interface View extends BaseView<Presenter> {

        /**
         * CheckHealthPresenter passes true only for the first attempt.
         */
        void showWillTryAgainIn(boolean hasToShowBackButton);

        void showTryingAgain();

        void setTimeOnCounter(int timeOnCounter);

        Context getContext();
    }

    public interface Presenter extends BasePresenter {
        void setWillTryAgainIn();

        void stop();
    }
}
