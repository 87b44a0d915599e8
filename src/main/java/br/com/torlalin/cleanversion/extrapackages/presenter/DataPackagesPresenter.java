/*
 * Loads the data-package bundles through the repository and reports success or failure to the
 * view. Each enqueued call is kept in a list so cancel can stop every pending request.
 */
package br.com.torlalin.cleanversion.extrapackages.presenter;

import br.com.torlalin.cleanversion.extrapackages.contract.DataPackagesContract;
import br.com.torlalin.cleanversion.extrapackages.source.ServicesRepository;
import br.com.torlalin.cleanversion.extrapackages.source.model.DataPackagesBundleResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DataPackagesPresenter implements DataPackagesContract.Presenter {

    private ServicesRepository repository;
    private List<Call> calls = new ArrayList<>();
    protected DataPackagesContract.View view;

    public DataPackagesPresenter(DataPackagesContract.View view, ServicesRepository repository) {
        this.view = view;
        // The view receives the presenter before repository is assigned, so a request made from
        // inside setPresenter would find repository null.
        this.view.setPresenter(this);
        this.repository = repository;
    }

    @Override
    public void start() { requestBundles(); }

    @Override
    public void requestBundles() {
        Call<DataPackagesBundleResponse> dataPackagesBundleCall = repository.get().requestBundles();
        dataPackagesBundleCall.enqueue(new Callback<DataPackagesBundleResponse>() {
            @Override
            public void onResponse(Call<DataPackagesBundleResponse> callDataPackages, Response<DataPackagesBundleResponse> response) {
                // Only an HTTP 2xx counts as success; the body is passed on without further
                // checks.
                if (response.isSuccessful()) {
                    view.getBundlesSuccess(response.body());
                } else {
                    view.getBundlesFailure();
                }
            }

            @Override
            public void onFailure(Call<DataPackagesBundleResponse> callDataPackages, Throwable throwable) {
                // A call stopped by cancel stays silent, so the view gets no failure after it
                // asked for cancellation.
                if (callDataPackages.isCanceled()) return;

                view.getBundlesFailure();
            }
        });
        calls.add(dataPackagesBundleCall);
    }

    @Override
    public void cancel() {
        for (Call call : calls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        // Clearing the list after cancelling keeps it from holding finished calls.
        calls.clear();
    }

}
