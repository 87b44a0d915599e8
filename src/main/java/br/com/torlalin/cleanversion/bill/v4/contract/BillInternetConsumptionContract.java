/*
 * The presenter fetches app internet consumption between two Long interval bounds, and the view
 * renders the app list, an empty-list state or a load error.
 */
package br.com.torlalin.cleanversion.bill.v4.contract;

import br.com.torlalin.cleanversion.bill.v4.model.BillInternetConsumption;

import java.util.List;

public interface BillInternetConsumptionContract {

        interface View {
            void showConsumptionApps(List<BillInternetConsumption.BillInternetApp> appsUsed);

            void showErrorLoadApps();

            void showEmptyListApps();
        }

        interface Presenter {
            void getConsumptionApps(Long startInterval, Long endInterval);
        }
}
