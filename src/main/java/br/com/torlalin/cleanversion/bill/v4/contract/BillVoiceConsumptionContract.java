/*
 * Contract for voice consumption: the presenter requests a month's consumption through either of
 * its two methods, and the view receives a BillVoiceConsumption result or a failure callback.
 */
package br.com.torlalin.cleanversion.bill.v4.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.bill.v4.model.BillVoiceConsumption;

public interface BillVoiceConsumptionContract {

    interface View extends BaseView<Presenter> {
        void voiceConsumption(BillVoiceConsumption consumptionVoice);

        void failure();
    }

    interface Presenter extends BasePresenter {
        void voiceConsumption(String month);

        void newVoiceConsumption(String month);
    }
}
