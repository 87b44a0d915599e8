/*
 * Drives the cascading store lookup for a fragment: states, then a state's cities, then a city's
 * districts, then a district's stores. Each fetch shows a loading indicator, enqueues an
 * asynchronous request from the repository, and records the call in calls. On reply it either
 * hands the list, with the selection that produced it, to the view or shows an error. States use
 * full-screen loading and error views; the other levels use dialogs. cancelRequests stops every
 * call in flight, and a cancelled states request leaves a flag that resume uses to retry.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.presenter;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.moreinfo.listofstores.contract.ListOfStoresFragmentContract;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.CityResponse;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.DistrictResponse;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.StateResponse;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.StoreResponse;
import br.com.torlalin.cleanversion.moreinfo.listofstores.repository.StoreRepository;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListOfStoresFragmentPresenter implements ListOfStoresFragmentContract.Presenter {

    private ListOfStoresFragmentContract.View view;
    private StoreRepository storeRepository;
    /**
     * True only after the states request was cancelled before finishing; it is cleared again
     * whenever a new states fetch begins.
     */
    private boolean shouldResumeFetchStates;
    /**
     * Holds every call enqueued by the fetch methods; entries are removed only by cancelRequests,
     * not when a call completes.
     */
    private List<Call> calls = new ArrayList<>();

    public ListOfStoresFragmentPresenter(ListOfStoresFragmentContract.View view, StoreRepository storeRepository) {
        this.storeRepository = storeRepository;
        this.view = view;
    }

    @Override
    public void start() {
        fetchStates();
    }

    @Override
    public void resume() {
        // Retries the states fetch only if the previous one was cancelled, for example because
        // cancelRequests ran while it was in flight; after a successful or failed fetch this does
        // nothing.
        if (shouldResumeFetchStates) fetchStates();
    }

    @Override
    public boolean needResume() {
        return shouldResumeFetchStates;
    }

    @Override
    public void fetchStates() {
        view.onShowLoadingScreen();
        // Cleared before the new call is enqueued, so only a cancel of this call can set it again.
        shouldResumeFetchStates = false;
        Call<StateResponse> call = storeRepository.get().requestStates();
        call.enqueue(new Callback<StateResponse>() {
            @Override
            public void onResponse(@NonNull Call<StateResponse> call, @NonNull Response<StateResponse> response) {
                // A 2xx status with an empty body still counts as an error.
                if (response.isSuccessful() && response.body() != null) {
                    ListOfStoresFragmentPresenter.this.view.onLoadStatesSpinner(response.body().getStates());
                } else {
                    ListOfStoresFragmentPresenter.this.view.onShowErrorScreen();
                }
            }

            @Override
            public void onFailure(@NonNull Call<StateResponse> call, @NonNull Throwable throwable) {
                // Cancellation arrives through onFailure. It is not shown as an error but marks
                // the fetch for resume to repeat.
                if (call.isCanceled()) {
                    ListOfStoresFragmentPresenter.this.shouldResumeFetchStates = true;
                } else {
                    ListOfStoresFragmentPresenter.this.view.onShowErrorScreen();
                }
            }
        });
        calls.add(call);
    }

    @Override
    public void fetchCities(final String state) {
        view.onShowLoadingDialog();
        Call<CityResponse> call = storeRepository.get().requestCities(state);
        call.enqueue(new Callback<CityResponse>() {
            @Override
            public void onResponse(@NonNull Call<CityResponse> call, @NonNull Response<CityResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // state is passed back so the view knows which selection the cities belong to.
                    ListOfStoresFragmentPresenter.this.view.onLoadCitiesSpinner(state, response.body().getCities());
                } else {
                    ListOfStoresFragmentPresenter.this.view.onShowErrorDialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CityResponse> call, @NonNull Throwable throwable) {
                // A cancelled call stays silent and, unlike the states fetch, is not retried on
                // resume.
                if (!call.isCanceled()) {
                    ListOfStoresFragmentPresenter.this.view.onShowErrorDialog();
                }
            }
        });
        calls.add(call);
    }

    @Override
    public void fetchDistricts(final String state, final String city) {
        view.onShowLoadingDialog();
        Call<DistrictResponse> call = storeRepository.get().requestDistricts(state, city);
        call.enqueue(new Callback<DistrictResponse>() {
            @Override
            public void onResponse(@NonNull Call<DistrictResponse> call, @NonNull Response<DistrictResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ListOfStoresFragmentPresenter.this.view.onLoadDistrictSpinner(state, city, response.body().getDistricts());
                } else {
                    ListOfStoresFragmentPresenter.this.view.onShowErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<DistrictResponse> call, Throwable throwable) {
                if (!call.isCanceled()) {
                    ListOfStoresFragmentPresenter.this.view.onShowErrorDialog();
                }
            }
        });
        calls.add(call);
    }

    @Override
    public void fetchStores(final String state, final String city, final String district) {
        view.onShowLoadingDialog();
        // The arguments are the values chosen in the earlier steps, and all three are passed back
        // with the result.
        Call<StoreResponse> call = storeRepository.get().requestStores(state, city, district);
        call.enqueue(new Callback<StoreResponse>() {
            @Override
            public void onResponse(@NonNull Call<StoreResponse> call, @NonNull Response<StoreResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    ListOfStoresFragmentPresenter.this.view.onLoadListOfStores(state, city, district, response.body().getStores());
                } else {
                    ListOfStoresFragmentPresenter.this.view.onShowErrorDialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<StoreResponse> call, @NonNull Throwable throwable) {
                if (!call.isCanceled()) {
                    ListOfStoresFragmentPresenter.this.view.onShowErrorDialog();
                }
            }
        });
        calls.add(call);
    }

    @Override
    public void cancelRequests() {
        // Each pending call cancelled here ends in its onFailure with isCanceled true, which keeps
        // the error views from showing.
        for (Call call: calls) {
            if (!call.isCanceled()) call.cancel();
        }
        // Clearing the list means a later cancelRequests starts only from calls made after this
        // point.
        calls.clear();
    }
}
