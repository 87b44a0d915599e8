/*
 * Retrofit interface with one call that posts a force-update request as the body to a fixed
 * absolute address and returns an unexecuted call for the response model.
 */
package br.com.torlalin.cleanversion.forceupdate.source;

import br.com.torlalin.cleanversion.forceupdate.source.model.ForceUpdateRequest;
import br.com.torlalin.cleanversion.forceupdate.source.model.ForceUpdateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ForceUpdateEndpoint {

    @POST("https://mobileapp-v2.carrier.example//featureflag/v.3.0/forceupdate/myapp")
    Call<ForceUpdateResponse> requestForceUpdate(@Body ForceUpdateRequest request);


}
