package br.com.torlalin.ecommerce.oldapp.network;

import android.util.Log;

import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.ecommerce.concrete.commons.ClientConfig;
import br.com.torlalin.ecommerce.concrete.controller.api.ApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Opens an attendance register (RA) of the user's line for the service being used. It runs in the
 * background, and nobody waits for its result.
 */
public class OpenRARegister {

    private static final String TAG = "OpenRARegister";

    private final RAType type;

    public OpenRARegister(RAType type) {
        this.type = type;
    }

    public void execute() {
        ClientConfig.setAccessToken(AccessTokenConfig.getAccessTokenWithoutBearer());
        ApiClient.getClientInstance().services().openAttendanceRegister(type.name()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (!response.isSuccessful()) {
                    Log.w(TAG, type + ": " + response.code() + " " + response.message());
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                Log.w(TAG, type + ": " + t.getMessage());
            }
        });
    }
}
