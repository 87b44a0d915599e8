/*
 * Retrofit interface with one GET returning ThabResult. Its absolute URL overrides Retrofit's base
 * URL, with API_VERSION inserted into the path.
 */
package br.com.torlalin.cleanversion.thab.source.remote;

import br.com.torlalin.cleanversion.thab.model.ThabResult;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ThabEndpoint {

    String API_VERSION = "v.1.3";

    @GET("https://mobileapp-v2.carrier.example//payment/" + API_VERSION + "/thab")
    Call<ThabResult> requestThab();

}
