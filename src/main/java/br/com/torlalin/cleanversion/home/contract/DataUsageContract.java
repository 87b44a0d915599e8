/*
 * Contract between the data usage card and its presenter. The view offers a regular display fed by
 * DataPlan, an unlimited display, an initial state, loading controls and its Context. The
 * presenter offers fetching, an update from DataUsage, a billing cycle setter, tracking calls and
 * onStop.
 */
package br.com.torlalin.cleanversion.home.contract;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BaseLoadingView;
import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.home.models.DataPlan;
import br.com.torlalin.cleanversion.home.models.DataUsage;

public interface DataUsageContract {

    interface View extends BaseView<Presenter>, BaseLoadingView {

        Context getContext();

        void showRegularDataConsumption(DataPlan dataPlan);

        void showUnlimitedPlanData();

        void setupInitalState();
    }

    interface Presenter extends BasePresenter{
        void getConsumptionData();

        void updateConsumptionView(DataUsage usage);

        void setBillingCycle(int billingCycle);

        void trackRealTimeConsumption();

        void trackDataCardTap();

        void onStop();
    }
}
