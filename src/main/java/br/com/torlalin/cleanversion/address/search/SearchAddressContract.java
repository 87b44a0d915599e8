/*
 * Defines the two sides of the zip code search. The presenter receives a zip code, and the view
 * shows loading, an error, a not-found state, a list of matches, or the edit screen for a single
 * match.
 */
package br.com.torlalin.cleanversion.address.search;

import android.content.Context;

import br.com.torlalin.cleanversion.address.model.ZipCodeAddress;
import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

import java.util.List;

public interface SearchAddressContract {

    interface View extends BaseView<Presenter> {

        void showLoading();

        void hideLoading();

        void showListAddress(List<ZipCodeAddress> zipCodeAddresses);

        void showError();

        void openEditAddressScreen(ZipCodeAddress zipCodeAddress);

        void onAddressNotFound();

        Context getContext();
    }

    interface Presenter extends BasePresenter {

        /*
         * Search User Address
         */
        void searchAddress(String zipCode);

    }

}
