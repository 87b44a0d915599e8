/*
 * Pairs a presenter that loads a bill's consumption or cancels its requests with a view, generic
 * over the data type, that receives data or a failure.
 */
package br.com.torlalin.cleanversion.bill.v4.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface BaseConsumptionContract {
    interface Presenter extends BasePresenter {
        void loadConsumption(String billId);

        void cancelRequests();
    }

    interface View<T> extends BaseView<Presenter> {
        void failure();

        void consumptionCallback(T data);
    }
}
