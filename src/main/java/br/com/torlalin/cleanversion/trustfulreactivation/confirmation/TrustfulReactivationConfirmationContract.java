/*
 * Pairs the confirmation view, which exposes its host activity plus hooks for the subtitle,
 * confirm and back buttons and header background, with a presenter that only inherits start.
 */
package br.com.torlalin.cleanversion.trustfulreactivation.confirmation;

import android.app.Activity;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface TrustfulReactivationConfirmationContract {
    interface View extends BaseView<TrustfulReactivationConfirmationContract.Presenter> {
        Activity getActivity();

        void setSubtitle();

        void setConfirmButton();

        void setBackButton();

        void setBackgroundHeader();
    }

    interface Presenter extends BasePresenter {

    }
}
