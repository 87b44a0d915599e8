/*
 * Loads real-time consumption for the recharge card. It shows loading, then requests data from its
 * own repository. For control or prepaid plans it binds the fragment and shows the recharge value
 * and the expiration date. Loading is hidden after a result and after an error alike.
 */
package br.com.torlalin.cleanversion.home.presenter;

import android.util.Log;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.home.contract.RechargeConsumptionContract;
import br.com.torlalin.cleanversion.realtime.DataConsumption;
import br.com.torlalin.cleanversion.realtime.RealTimeRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

public class RechargeConsumptionPresenter implements RechargeConsumptionContract.Presenter {

    private RechargeConsumptionContract.View view;
    private RealTimeRepository repository;

    /**
     * Private, so outside code cannot create a presenter without a view and repository.
     */
    private RechargeConsumptionPresenter() {
    }

    public RechargeConsumptionPresenter(RechargeConsumptionContract.View view) {
        // Each presenter builds its own repository, with no way to pass in another.
        repository = new RealTimeRepository();
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void getConsumption() {
        view.showLoading();

        repository.requestConsumptionData(new BaseRepository.RepositoryCallback<DataConsumption>() {
            @Override
            public void onResult(DataConsumption result) {

                // Only control and prepaid plans bind the fragment and show recharge value and
                // expiry; other plans, and no data at all, just stop loading.
                if (result != null && (result.isControl() || result.isPrePaid())) {
                    view.bindFragment();
                    view.showRemainingValue(result.getRecharge());
                    view.showExpirationDate(result.getExpirationDate());
                }

                // Called after the view calls, so loading stays visible until the bound values are
                // shown.
                view.hideLoading();
            }

            @Override
            public void onError(RemoteError error) {
                view.hideLoading();
                // Logged at debug level only; the view shows no error message.
                Log.d("RechargePresenter", error.getMessage());
            }
        });
    }
}
