/*
 * Pairs a presenter that sends a second-bill request, given a formatted bill id and a reasons
 * flag, with a view that offers one error result and two success results split by reasons.
 */
package br.com.torlalin.cleanversion.bill.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface BillPagerContract {

    interface Presenter extends BasePresenter {
        void sendSecondBill(String billIdWithFormat, boolean hasReasons);
    }

    interface View extends BaseView<Presenter> {
        void showSecondBillErrorDialog();
        void showSecondBillSuccessWithoutReasons();
        void showSecondBillSuccessWithReasons();
    }
}
