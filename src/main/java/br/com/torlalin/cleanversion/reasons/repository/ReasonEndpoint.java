/*
 * Retrofit declarations for one reasons path: a GET that returns the whole reason list, and a POST
 * that sends one Reason as the request body and returns a ReasonAction.
 */
package br.com.torlalin.cleanversion.reasons.repository;

import br.com.torlalin.cleanversion.reasons.model.Reason;
import br.com.torlalin.cleanversion.reasons.model.ReasonAction;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ReasonEndpoint {

    @GET("/copy-reason/v1/reasons")
    Call<List<Reason>> getAllReasons();

    @POST("/copy-reason/v1/reasons")
    Call<ReasonAction> sendReason(@Body Reason reason);
}
