/*
 * Declares the account endpoints as Retrofit calls; ApiClient.services() builds one implementation
 * from it, and each relative path is resolved against that client's base URL. Every method returns
 * an unexecuted Call that the caller must execute or enqueue, and Gson turns the JSON body into
 * the named response type.
 */
package br.com.torlalin.ecommerce.concrete.controller.api;

import br.com.torlalin.ecommerce.concrete.model.request.ChangeDueDateRequest;
import br.com.torlalin.ecommerce.concrete.model.response.BonusEarnedResponse;
import br.com.torlalin.ecommerce.concrete.model.response.BonusInfoResponse;
import br.com.torlalin.ecommerce.concrete.model.response.CampaignInfoResponse;
import br.com.torlalin.ecommerce.concrete.model.response.ChangeDueDateInfoResponse;
import br.com.torlalin.ecommerce.concrete.model.response.ChangeDueDateResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiServices {


    @POST("v2/account/changeDueDate")
    Call<ChangeDueDateResponse> changeDueDate(@Body ChangeDueDateRequest request);

    @GET("v2/account/itxCampaignInfo")
    Call<CampaignInfoResponse> campaignInfo();

    @GET("v2/account/itxBonusEarned")
    Call<BonusEarnedResponse> verfyBonusEarned();

    @GET("v2/account/itxBonusInfo")
    Call<BonusInfoResponse> getBonusInfo();

    @GET("v2/account/dueDateInfo")
    Call<ChangeDueDateInfoResponse> getDueDateInfo();

    /**
     * The type argument is placed, URL-encoded, into the path; a Void result means only the status
     * of the reply matters.
     */
    @POST("v2/account/attendanceRegister/{type}")
    Call<Void> openAttendanceRegister(@Path("type") String type);
}
