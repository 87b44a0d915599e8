/*
 * Pairs a presenter that asks for consumption details by period and phone number with a view that
 * gets either the details or a failure carrying a date. Each call passes a
 * BillVoiceConsumptionDetailsView along, so a result can go back to that instance.
 */
package br.com.torlalin.cleanversion.bill.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.bill.v3.model.BillConsumptionDetails;
import br.com.torlalin.cleanversion.bill.view.BillVoiceConsumptionDetailsView;

public interface BillVoiceConsumptionContract {

    interface Presenter extends BasePresenter {
        void consumptionDetails(String period, String phoneNumber, BillVoiceConsumptionDetailsView billVoiceConsumptionDetailsView);
    }

    interface View extends BaseView<Presenter> {
        void consumptionDetails(BillConsumptionDetails monthliesConsumptionDetails, BillVoiceConsumptionDetailsView billVoiceConsumptionDetailsView);
        void failure(String date, BillVoiceConsumptionDetailsView billVoiceConsumptionDetailsView);
        /**
         * Abstract callback taking the details view and an msisdn.
         */
        abstract class OnShowListener {
            public abstract void onShow(BillVoiceConsumptionDetailsView view, String msisdn);
        }
    }

}
