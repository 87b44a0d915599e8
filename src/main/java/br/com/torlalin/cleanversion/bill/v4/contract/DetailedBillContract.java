/*
 * The presenter adds only cancellation to BasePresenter, and the view receives a summarized list
 * of DetailedBill entries or a failure callback.
 */
package br.com.torlalin.cleanversion.bill.v4.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.bill.model.DetailedBill;

import java.util.List;

public interface DetailedBillContract {
    interface Presenter extends BasePresenter {
        void cancel();
    }

    interface View extends BaseView<Presenter> {
        void summarized(List<DetailedBill> detailedBillList);
        void failure();
    }
}
