/*
 * Retrofit declarations for the plan API, all versioned through the shared API_VERSION constant.
 * The calls cover plan eligibility and can-change checks, details, comparisons and the change
 * itself.
 */
package br.com.torlalin.cleanversion.plan.repository;

import br.com.torlalin.cleanversion.changeplan.model.ChangePlanChangeResponse;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanCoreDetailsResponse;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanEligible;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanExtraCompare;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanExtraDetailsResponse;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanGetCanChangeInfo;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanParams;
import br.com.torlalin.cleanversion.changeplan.model.EmployeePlan;
import br.com.torlalin.cleanversion.plan.model.ChangePlanCoreCompare;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PlanEndpoint {

    /**
     * Inserted into every path below, so changing it moves all of these calls to the new version.
     */
    String API_VERSION = "v.1.0";

    /**
     * This path has no leading slash, unlike the others. Retrofit therefore resolves it against
     * the base URL's path, not the host root.
     */
    @GET("plan/" + API_VERSION + "/employee")
    Call<EmployeePlan> employeePlan();

    @GET("/plan/" + API_VERSION + "/changePlan/eligible")
    Call<ChangePlanEligible> getEligible();

    @GET("/plan/" + API_VERSION + "/changePlan/canChange")
    Call<ChangePlanGetCanChangeInfo> getCanChange();

    @GET("/plan/" + API_VERSION + "/myplan/details/extras")
    Call<ChangePlanExtraDetailsResponse> getDetailsExtra();

    /**
     * Retrofit substitutes the int argument for {id}. For example, 42 yields
     * /plan/v.1.0/42/compare.
     */
    @GET("/plan/" + API_VERSION + "/{id}/compare")
    Call<ChangePlanCoreCompare> getCompare(@Path("id") int PlanId);

    @GET("/plan/" + API_VERSION + "/{id}/compare/extras")
    Call<ChangePlanExtraCompare> getCompareExtra(@Path("id") int PlanId);

    @GET("/plan/" + API_VERSION + "/{id}/details")
    Call<ChangePlanCoreDetailsResponse> getMyPlanDetails(@Path("id") int PlanId);

    /**
     * The params object is serialized by the configured converter and sent as the POST body.
     */
    @POST("/plan/" + API_VERSION + "/changePlan/change")
    Call<ChangePlanChangeResponse> changePlan(@Body ChangePlanParams params);

}
