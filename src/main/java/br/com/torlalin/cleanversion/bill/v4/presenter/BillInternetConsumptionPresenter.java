/*
 * Fetches per-app internet consumption for a billing cycle through the bill repository and turns
 * the outcome into one of three view states: a list, an empty state or a load error. The
 * repository answers from its cache or from the network, so this presenter keeps no state beyond
 * its view and repository.
 */
package br.com.torlalin.cleanversion.bill.v4.presenter;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.bill.v4.contract.BillInternetConsumptionContract;
import br.com.torlalin.cleanversion.bill.v4.model.BillInternetConsumption;
import br.com.torlalin.cleanversion.bill.v4.repository.BillRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import java.util.List;

public class BillInternetConsumptionPresenter implements BillInternetConsumptionContract.Presenter {

    private final BillInternetConsumptionContract.View view;
    private final BillRepository billRepository;

    public BillInternetConsumptionPresenter(BillInternetConsumptionContract.View view, BillRepository repository) {

        this.view = view;
        billRepository = repository;
    }

    @Override
    public void getConsumptionApps(Long cycleStart, Long cycleEnd) {
        billRepository.getConsumptionApps(cycleStart, cycleEnd, new BaseRepository.RepositoryCallback<List<BillInternetConsumption.BillInternetApp>>() {
            @Override
            public void onResult(List<BillInternetConsumption.BillInternetApp> result) {
                // The repository hands back an empty list both when the server lists no apps and
                // when its body is null, so both end in the empty state.
                if(result.isEmpty()) {
                    view.showEmptyListApps();
                }else{
                    view.showConsumptionApps(result);
                }
            }

            @Override
            public void onError(RemoteError error) {
                view.showErrorLoadApps();
            }
        });
    }


}
