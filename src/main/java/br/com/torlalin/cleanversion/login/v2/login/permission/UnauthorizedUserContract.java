/*
 * Contract for the unauthorized-user screen: the view renders its initial state, and the presenter
 * logs analytics and returns the user to manual login.
 */
package br.com.torlalin.cleanversion.login.v2.login.permission;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface UnauthorizedUserContract {

    interface View extends BaseView<Presenter> {

        Context getContext();

        void setInitialState();
    }

    interface Presenter extends BasePresenter {

        void trackScreen();

        void trackStoreButton();

        void openManualLogin();
    }
}
