/*
 * Retrofit declaration of the single GET that returns the opt-in status as an OptinResponse.
 */
package br.com.torlalin.cleanversion.whatsapp.repositories;

import br.com.torlalin.cleanversion.whatsapp.repositories.responses.OptinResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface WhatsAppEndpoint {

    @GET("/services/v.1.5/optin")
    Call<OptinResponse> getOptinStatus();
}
