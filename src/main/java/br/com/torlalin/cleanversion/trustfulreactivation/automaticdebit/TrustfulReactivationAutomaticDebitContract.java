/*
 * Pairs a view, which exposes its host activity and two button setup hooks, with a presenter that
 * adds nothing to the base start contract.
 */
package br.com.torlalin.cleanversion.trustfulreactivation.automaticdebit;

import android.app.Activity;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface TrustfulReactivationAutomaticDebitContract {
    interface View extends BaseView<TrustfulReactivationAutomaticDebitContract.Presenter> {
        Activity getActivity();

        void setNegativeButton();
        void setPositiveButton();
    }

    interface Presenter extends BasePresenter {

    }
}
