/*
 * Connects the edit view to EditAddressRepository. saveAddress shows loading and starts the
 * request. When the callback arrives it hides loading, then reports success or sorts the failure
 * into a network error or another error. The constructor registers itself on the view, so building
 * the presenter is the only wiring needed.
 */
package br.com.torlalin.cleanversion.address.edit;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.address.model.ZipCodeAddress;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import com.google.common.base.Preconditions;

import retrofit2.Response;

public class EditAddressPresenter implements EditAddressContract.Presenter {
    private final EditAddressContract.View view;
    private EditAddressRepository repository;

    public EditAddressPresenter(@NonNull EditAddressContract.View view, EditAddressRepository repository){
        this.view = Preconditions.checkNotNull(view, "view cannot be null!");
        this.view.setPresenter(this);

        this.repository = repository;
    }

    @Override
    public void start() {

    }

    @Override
    public void saveAddress(ZipCodeAddress address) {
        view.showLoading();
        repository.saveAddress(address, new BaseRepository.RepositoryCallback<Response<Object>>() {
            @Override
            public void onResult(Response<Object> result) {
                // Loading is hidden before any outcome is reported, in both branches.
                view.hideLoading();
                view.onAddressSavedSuccessfully();
            }

            @Override
            public void onError(RemoteError error) {
                view.hideLoading();
                // isNetworkError picks the view's retryable error screen. Every other failure goes
                // to the error popup.
                if (error.isNetworkError()) {
                    view.showInternetError();
                } else {
                    view.showError();
                }
            }
        });
    }
}
