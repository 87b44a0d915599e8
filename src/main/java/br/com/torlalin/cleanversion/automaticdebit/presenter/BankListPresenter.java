/*
 * Sends bank-list analytics events to AutomaticDebitAnalytics. The presenter keeps no reference to
 * the view; the view's activity is used once, to obtain the tracker.
 */
package br.com.torlalin.cleanversion.automaticdebit.presenter;

import br.com.torlalin.cleanversion.automaticdebit.AutomaticDebitAnalytics;
import br.com.torlalin.cleanversion.automaticdebit.contract.BankListContract;

import java.util.Map;

/**
 * Bank list presenter
 *
 */

public class BankListPresenter implements BankListContract.Presenter {

    private AutomaticDebitAnalytics analyticsInteractor;

    /**
     * Private, so the only way to create a presenter is with a view.
     */
    private BankListPresenter() {

    }

    /**
     *
     * @param view Bank list view
     */
    public BankListPresenter(BankListContract.View view) {
        // Uses the view's activity as context; it must be available when this constructor runs.
        analyticsInteractor = AutomaticDebitAnalytics.getInstance(view.getActivity());
    }

    @Override
    public void start() {
    }


    @Override
    public void trackEvent(String event) {
        analyticsInteractor.tagEvent(event);
    }

    @Override
    public void trackEvent(String event, Map<String, Object> params) {
        analyticsInteractor.tagEvent(event, params);
    }
}
