package br.com.torlalin.cleanversion.combooffers.contracts;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface PlanThrottlingContract {

    interface View extends BaseView<PlanThrottlingContract.Presenter> {
        /**
         * The bandwidth arrives already formatted as text, not as a number.
         */
        void showFormattedInfo(String formattedBandwidth);

        void trackEvent(String eventName);
    }

    interface Presenter extends BasePresenter {
        /**
         * Takes the throttling amount as a float.
         */
        void setupData(float throttlingAmount);
    }
}
