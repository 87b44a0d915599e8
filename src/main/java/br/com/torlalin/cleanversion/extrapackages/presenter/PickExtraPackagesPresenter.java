/*
 * Presenter that asks the backend whether one-shot or recurring packages of a given type can be
 * bought, and that buys a package, reporting each outcome to the view. Every request is a Retrofit
 * Call taken from repository.get(), enqueued asynchronously, and kept in a shared list.
 * cancelRequest cancels every pending call in that list and empties it. The callbacks then see the
 * cancellation as a failure and return silently, so the view is not told about requests it
 * abandoned. The constructor registers this presenter with the view through setPresenter.
 */
package br.com.torlalin.cleanversion.extrapackages.presenter;

import br.com.torlalin.cleanversion.analytics.GAProxy;
import br.com.torlalin.cleanversion.extrapackages.contract.PickExtraPackagesContract;
import br.com.torlalin.cleanversion.extrapackages.source.ServicesRepository;
import br.com.torlalin.cleanversion.extrapackages.source.model.PackageOperationResponse;
import br.com.torlalin.cleanversion.extrapackages.source.model.PickExtraPackagesResponse;
import br.com.torlalin.cleanversion.extrapackages.value.PackageType;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PickExtraPackagesPresenter implements PickExtraPackagesContract.Presenter {

    private static final String CLIENT_ERROR = "ClientError";
    private static final String SERVER_ERROR = "ServerError";

    protected PickExtraPackagesContract.View view;
    private GAProxy analytics;
    private ServicesRepository repository;
    /**
     * Grows by one for each request made and is emptied only by cancelRequest, so finished calls
     * stay here until then.
     */
    private List<Call> calls = new ArrayList<>();

    public PickExtraPackagesPresenter(PickExtraPackagesContract.View view, GAProxy analytics, ServicesRepository repository) {
        this.view = view;
        this.view.setPresenter(this);
        this.analytics = analytics;
        this.repository = repository;
    }

    @Override
    public void start() {
    }

    @Override
    public void oneshotApplicable(PackageType type) {
        getResponsePackage(repository.get().oneshotApplicable(type.getValue()));
    }

    @Override
    public void recurringApplicable(PackageType type) {
        getResponsePackage(repository.get().recurringApplicable(type.getValue()));
    }

    /**
     * Shared by both applicability checks: a 2xx response passes its body to isApplicableSuccess,
     * while a non-2xx response and a transport failure both end in isApplicableFailure.
     */
    private void getResponsePackage(Call<PickExtraPackagesResponse> call) {
        call.enqueue(new Callback<PickExtraPackagesResponse>() {
            @Override
            public void onResponse(final Call<PickExtraPackagesResponse> call, Response<PickExtraPackagesResponse> response) {
                if (response.isSuccessful()) {
                    view.isApplicableSuccess(response.body());
                } else {
                    view.isApplicableFailure();
                }
            }

            @Override
            public void onFailure(final Call<PickExtraPackagesResponse> call, Throwable t) {
                // A call cancelled through cancelRequest arrives here, and the view is
                // deliberately not notified.
                if (call.isCanceled()) {
                    return;
                }
                view.isApplicableFailure();
            }
        });
        calls.add(call);
    }

    @Override
    public void requestPackage(PackageType type, String spcode, String sncode) {
        Call<PackageOperationResponse> buyPackage = repository.get().buyPackage(type.getValue(), spcode, sncode);
        buyPackage.enqueue(new Callback<PackageOperationResponse>() {
            @Override
            public void onResponse(final Call<PackageOperationResponse> call, Response<PackageOperationResponse> response) {
                if (response.isSuccessful()) {
                    view.onBuyPackageSuccess(response.body());
                } else {
                    // An HTTP error status is reduced to a category string through getErrorMessage
                    // before it reaches the view.
                    view.onBuyPackageFail(getErrorMessage(response.code()));
                }
            }

            @Override
            public void onFailure(final Call<PackageOperationResponse> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                // No HTTP response arrived at all, so there is no status code to classify and the
                // client category is used.
                view.onBuyPackageFail(CLIENT_ERROR);
            }
        });

        calls.add(buyPackage);
    }

    @Override
    public void cancelRequest() {
        // Calls already cancelled are skipped, and the list is cleared afterwards so later
        // requests start from an empty list.
        for (Call call : calls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        calls.clear();
    }

    /**
     * Only statuses 400 through 499 count as client errors; for example 404 gives ClientError,
     * while 503, and any other non-2xx code such as 302, gives ServerError.
     */
    private String getErrorMessage(int responseCode) {
        return (responseCode >= 400 && responseCode <= 499 ) ? CLIENT_ERROR : SERVER_ERROR;
    }

}
