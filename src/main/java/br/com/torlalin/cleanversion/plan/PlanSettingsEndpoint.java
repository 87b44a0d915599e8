/*
 * Declares the Retrofit call that fetches the customer's plan settings, which Gson maps into
 * PlanSettings.
 */
package br.com.torlalin.cleanversion.plan;

import br.com.torlalin.cleanversion.plan.model.PlanSettings;

import retrofit2.Call;
import retrofit2.http.GET;

public interface PlanSettingsEndpoint {

    @GET("/customer/v4/plan/settings")
    Call<PlanSettings> requestPlanSettings();

}
