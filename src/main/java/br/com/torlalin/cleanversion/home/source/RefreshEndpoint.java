/*
 * Retrofit endpoint for a single GET that returns the refreshed user.
 */
package br.com.torlalin.cleanversion.home.source;

import br.com.torlalin.cleanversion.home.source.model.RefreshUser;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RefreshEndpoint {
    /**
     * An absolute URL here overrides any base URL of the Retrofit instance.
     */
    @GET("https://mobileapp-v2.operator.example/1/v1/meuapp/refresh/")
    Call<RefreshUser> refresh();
}
