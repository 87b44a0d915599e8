/*
 * Retrofit contract for the portability resource: GET on the path returns the status body, and PUT
 * on the same path sends a body back and expects no response content.
 */
package br.com.torlalin.cleanversion.reactnative.portability.repository;

import br.com.torlalin.cleanversion.reactnative.portability.model.PortabilityStatusBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;

public interface PortabilityEndpoint {

    @GET("/portability/v3/")
    Call<PortabilityStatusBody> portabilityStatus();

    @PUT("/portability/v3/")
    Call<Void> portabilityDismiss(@Body PortabilityStatusBody body);
}
