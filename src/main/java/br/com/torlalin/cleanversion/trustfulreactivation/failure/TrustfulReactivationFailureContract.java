/*
 * Defines the pairing between the failure dialog and its presenter. The presenter's start drives
 * the view through the four setup calls declared on View.
 */
package br.com.torlalin.cleanversion.trustfulreactivation.failure;

import android.app.Activity;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface TrustfulReactivationFailureContract {

    interface Presenter extends BasePresenter { }

    interface View extends BaseView<Presenter> {

        Activity getActivity();

        void setSubtitle();

        void setCancelButton();

        void setRetryButton();

        void setBackgroundHeader();
    }
}
