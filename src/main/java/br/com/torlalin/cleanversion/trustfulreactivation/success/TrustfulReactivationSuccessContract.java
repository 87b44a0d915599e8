/*
 * Pairs the success dialog with its presenter; start drives the view's single setup call, which
 * wires the acknowledgement button.
 */
package br.com.torlalin.cleanversion.trustfulreactivation.success;

import android.app.Activity;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface TrustfulReactivationSuccessContract {

    interface Presenter extends BasePresenter { }

    interface View extends BaseView<Presenter> {

        Activity getActivity();

        void setGotItButton();
    }
}
