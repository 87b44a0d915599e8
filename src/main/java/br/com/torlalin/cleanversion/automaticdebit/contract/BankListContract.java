/*
 * The presenter only tracks analytics events, with or without parameters. The view receives a
 * selected position and exposes its Activity.
 */
package br.com.torlalin.cleanversion.automaticdebit.contract;

import android.app.Activity;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

import java.util.Map;

public interface BankListContract {
    interface Presenter extends BasePresenter {
        void trackEvent(String eventName);

        void trackEvent(String eventName, Map<String, Object> params);
    }

    interface View extends BaseView<Presenter> {

        /**
         * The position indexes the bank list as shown, in the order it was supplied.
         */
        void onBankSelected(int position);

        Activity getActivity();
    }
}
