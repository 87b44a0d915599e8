/*
 * Runs the zip code search by showing loading, stripping hyphens from the input and enqueuing the
 * request from the repository's endpoint. When the request returns, it hides loading and picks the
 * view outcome. A failed call, an unsuccessful status or an empty body shows the error, and a null
 * or empty list means not found. More than one address opens the list, and exactly one opens the
 * edit screen. The constructor wires itself into the view, so creating the presenter is enough.
 */
package br.com.torlalin.cleanversion.address.search;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.address.model.Addresses;
import br.com.torlalin.cleanversion.address.model.ZipCodeAddress;

import com.google.common.base.Preconditions;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchAddressPresenter implements SearchAddressContract.Presenter {

    private final SearchAddressContract.View view;

    private SearchAddressRepository repository;

    public SearchAddressPresenter(@NonNull SearchAddressContract.View view, SearchAddressRepository repository) {
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.view.setPresenter(this);
        this.repository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void searchAddress(String zipCode) {
        view.showLoading();
        SearchAddressEndpoint addressEndpoint = repository.get();
        // zipCode must be non-null, and for example "12345-678" becomes "12345678" in the path.
        Call<Addresses> call = addressEndpoint.searchAddress(zipCode.replaceAll("-", ""));
        // Asynchronous: the view is updated only from these callbacks, which Retrofit on Android
        // delivers on the main thread.
        call.enqueue(new Callback<Addresses>() {
            @Override
            public void onResponse(Call<Addresses> call, Response<Addresses> response) {
                checkResponse(response);
            }

            @Override
            public void onFailure(Call<Addresses> call, Throwable t) {
                view.hideLoading();
                view.showError();
            }
        });
    }

    private void checkResponse(Response<Addresses> response) {
        view.hideLoading();
        if (response == null || !response.isSuccessful() || response.body() == null) {
            view.showError();
            return;
        }
        checkAddressList(response.body().getZipCodeAddressList());
    }

    private void checkAddressList(List<ZipCodeAddress> zipCodeAddressList) {
        if (zipCodeAddressList == null || zipCodeAddressList.isEmpty()) {
            view.onAddressNotFound();
            return;
        }

        // For example, three addresses open the list screen, while a single one skips it and opens
        // the edit screen directly.
        if (zipCodeAddressList.size() > 1) {
            view.showListAddress(zipCodeAddressList);
            return;
        }

        view.openEditAddressScreen(zipCodeAddressList.get(0));
    }
}
