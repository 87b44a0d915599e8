/*
 * Declares what the bill negotiation web view screen and its presenter offer each other: the view
 * sets up its contents and supplies contexts, and the presenter reports the screen to analytics.
 */
package br.com.torlalin.cleanversion.bill.v4.presenter;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface BillNegotiationWebviewContract {

    interface View extends BaseView<BillNegotiationWebviewPresenter> {

        void setupContents();

        Context getActivityContext();

        Context getApplicationContext();

    }

    interface Presenter extends BasePresenter {

        void screenAnalyticsTracker();
    }
}
