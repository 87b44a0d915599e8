/*
 * Pairs the loading screen's view and presenter interfaces: the presenter drives the splash,
 * force-update and relogin checks, and the view calls back to navigate.
 */
package br.com.torlalin.cleanversion.login.v2.login.loading;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public class LoadingContract {

    static final int PERMISSIONS_REQUEST_CODE = 900;

    public interface View extends BaseView<Presenter> {

        void showSplash();

        void dismissView();

        void displayForceUpdateDialog(String message, String packageName);

        /**
         * Delivers the relogin outcome; error is true when the feature flag request failed.
         */
        void reloginIsReady(String contractType, String name, boolean error);
    }

    public interface Presenter extends BasePresenter {

        void checkConnectivity();

        void openHome(String contractType, String name, boolean error);

        void openNextScreen();
    }
}
