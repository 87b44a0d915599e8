package br.com.torlalin.cleanversion.trustfulreactivation.begin;

import android.app.Activity;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface TrustfulReactivationBeginContract {
    /**
     * Each setter sets up one part of the notice dialog. The presenter calls each of them once,
     * from start.
     */
    interface View extends BaseView<TrustfulReactivationBeginContract.Presenter> {
        Activity getActivity();

        void setSubtitle();

        void setPaidButton();

        void setNotNowButton();

        void setSeeBillButton();

        void setBackgroundHeader();
    }

    interface Presenter extends BasePresenter {

    }
}
