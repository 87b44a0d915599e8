/*
 * MVP contract for address editing. Through EditAddressPresenter, saveAddress drives the view
 * through loading, then to success, a network error or a generic error.
 */
package br.com.torlalin.cleanversion.address.edit;

import android.content.Context;

import br.com.torlalin.cleanversion.address.model.ZipCodeAddress;
import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface EditAddressContract {
    interface View extends BaseView<EditAddressContract.Presenter> {
        Context getContext();

        void showLoading();

        void hideLoading();

        void showInternetError();

        void showError();

        void onAddressSavedSuccessfully();
    }

    interface Presenter extends BasePresenter {

        void saveAddress(ZipCodeAddress address);
    }
}
