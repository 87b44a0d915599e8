/*
 * Contract for the recharge balance card. The presenter loads consumption, and the view takes the
 * expiration date and remaining value, toggles loading and binds itself into the home screen.
 */
package br.com.torlalin.cleanversion.home.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface RechargeConsumptionContract {

    interface View extends BaseView<Presenter> {
        void showLoading();

        void hideLoading();

        void showExpirationDate(String expirationDate);

        void showRemainingValue(float remainingValue);

        void bindFragment();
    }

    interface Presenter extends BasePresenter {
        void getConsumption();
    }
}
