/*
 * Checks whether one-shot or recurring extra internet can be bought, and buys a package identified
 * by spcode and sncode. Results go to the view. Failed purchases are reported with one of two
 * labels: ClientError for 4xx responses and for network failures, ServerError for every other
 * non-2xx response. Each call is tracked so cancelRequest can stop every pending one.
 */
package br.com.torlalin.cleanversion.extrapackages.presenter;

import br.com.torlalin.cleanversion.analytics.GAProxy;
import br.com.torlalin.cleanversion.extrapackages.contract.PickExtraInternetContract;
import br.com.torlalin.cleanversion.extrapackages.source.ServicesRepository;
import br.com.torlalin.cleanversion.extrapackages.source.model.PackageOperationResponse;
import br.com.torlalin.cleanversion.extrapackages.source.model.PickExtraInternetResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PickExtraInternetPresenter implements PickExtraInternetContract.Presenter {

    /**
     * These two labels are the only values passed to onBuyPackageFail.
     */
    private static final String CLIENT_ERROR = "ClientError";
    private static final String SERVER_ERROR = "ServerError";
    private ServicesRepository repository;
    private List<Call> calls = new ArrayList<>();
    protected PickExtraInternetContract.View view;
    private GAProxy analytics = null;

    public PickExtraInternetPresenter(PickExtraInternetContract.View view, GAProxy analytics, ServicesRepository repository) {
        this.view = view;
        this.view.setPresenter(this);
        this.analytics = analytics;
        this.repository = repository;
    }

    /**
     * Nothing is requested on start; the view triggers each request by calling the methods below.
     */
    @Override
    public void start() {
    }

    @Override
    public void oneshotApplicable() {
        Call<PickExtraInternetResponse> pickInternetOneShotCall = repository.get().oneshotApplicable();
        getResponseExtraInternet(pickInternetOneShotCall);
    }

    @Override
    public void recurringApplicable() {
        Call<PickExtraInternetResponse> pickInternetRecurringCall = repository.get().recurringApplicable();
        getResponseExtraInternet(pickInternetRecurringCall);
    }

    /**
     * Both applicability requests share this callback, so the view cannot tell from the callback
     * which request answered.
     */
    private void getResponseExtraInternet(Call<PickExtraInternetResponse> pickInternetCall) {
        pickInternetCall.enqueue(new Callback<PickExtraInternetResponse>() {
            @Override
            public void onResponse(Call<PickExtraInternetResponse> callPickExtraInternet, Response<PickExtraInternetResponse> response) {
                if (response.isSuccessful()) {
                    view.isApplicableSuccess(response.body());
                } else {
                    view.isApplicableFailure();
                }
            }

            @Override
            public void onFailure(Call<PickExtraInternetResponse> callPickExtraInternet, Throwable throwable) {
                if (callPickExtraInternet.isCanceled()) return;

                view.isApplicableFailure();
            }
        });

        calls.add(pickInternetCall);
    }

    @Override
    public void requestPackage(String spcode, String sncode) {
        Call<PackageOperationResponse> packageCall = repository.get().buyPackage(spcode, sncode);
        packageCall.enqueue(new Callback<PackageOperationResponse>() {
            @Override
            public void onResponse(Call<PackageOperationResponse> callPickExtraInternet, Response<PackageOperationResponse> response) {
                // Any 2xx response counts as a purchase success; the body is passed on without
                // being inspected.
                if (response.isSuccessful()) {
                    view.onBuyPackageSuccess(response.body());
                } else {
                    view.onBuyPackageFail(getErrorMessage(response.code()));
                }
            }

            @Override
            public void onFailure(Call<PackageOperationResponse> callPickExtraInternet, Throwable throwable) {
                if (callPickExtraInternet.isCanceled()) return;

                // A failure with no HTTP response, such as a network error, is reported as
                // ClientError.
                view.onBuyPackageFail(CLIENT_ERROR);
            }
        });

        calls.add(packageCall);
    }

    @Override
    public void cancelRequest() {
        for (Call call : calls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        calls.clear();
    }

    /**
     * Example: 404 gives ClientError, while 500 or an unfollowed 302 gives ServerError, because
     * only 400 to 499 counts as a client error.
     */
    private String getErrorMessage(int code) {
        return (code >= 400 && code <= 499) ?
                CLIENT_ERROR :
                SERVER_ERROR;
    }
}
