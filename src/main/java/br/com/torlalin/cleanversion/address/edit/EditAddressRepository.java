/*
 * Runs the save call asynchronously with Retrofit's enqueue and turns its outcome into the shared
 * RepositoryCallback. get() from BaseRepository supplies the endpoint for the class returned by
 * getEndpointClass.
 */
package br.com.torlalin.cleanversion.address.edit;

import br.com.torlalin.cleanversion.address.model.ZipCodeAddress;
import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditAddressRepository extends BaseRepository<EditAddressEndpoint> {
    @Override
    public Class<EditAddressEndpoint> getEndpointClass() {
        return EditAddressEndpoint.class;
    }

    public void saveAddress(ZipCodeAddress zipCodeAddress,
                            RepositoryCallback<Response<Object>> callback) {

        get().saveAddress(zipCodeAddress).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Only codes 200 to 299 count as success. Codes such as 400 or 500 become a
                // RemoteError built from the status code and message.
                if (response.isSuccessful()) {
                    callback.onResult(response);
                    return;
                }
                callback.onError(new RemoteError(response.code(), response.message()));
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Transport-level failures, such as no connection or a timeout, land here and are
                // wrapped with their throwable.
                callback.onError(new RemoteError(t));
            }
        });
    }
}
