/*
 * Pairs the view and presenter of the screen that requests an access code and counts down between
 * attempts; UraFragment implements View and UraPresenter implements Presenter.
 */
package br.com.torlalin.cleanversion.login.v2.login.ura;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.login.v2.views.AnimationListener;

public interface UraContract {

    interface View extends BaseView<Presenter> {

        void setInitialState();

        void showRequestingCodeTimer();

        void setTimeOnCounter(int countDown);

        void dismissView(AnimationListener listener);

        Context getContext();
    }

    interface Presenter extends BasePresenter {

        void showUraWaitCode();

        void trackViewUra();

        void trackTokenButtonTap();

        void openLanding();

        void stopTimers();

        /**
         * Resets the view to its initial layout and resets the timer group.
         */
        void prepareToStart();

        void dispatchTimerActions();
    }
}
