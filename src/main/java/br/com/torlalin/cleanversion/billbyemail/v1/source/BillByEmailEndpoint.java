/*
 * Retrofit interface for the paperless-billing resource. A GET reads the current setting, and a
 * form-encoded POST sends the new status and email; both return a BillByEmail call.
 */
package br.com.torlalin.cleanversion.billbyemail.v1.source;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BillByEmailEndpoint {

    /**
     * Concatenated into both paths, so reads and writes always hit the same version, e.g.
     * /billing/v.1.5/paperless.
     */
    String VERSION = "v.1.5";

    @GET("/billing/" + VERSION + "/paperless")
    Call<BillByEmail> requestPaperlessEnabled();

    @FormUrlEncoded
    @Headers("x-app-os: android")
    @POST("/billing/" + VERSION + "/paperless")
    Call<BillByEmail> requestSetPaperless(
            @Field("status") Boolean paperlessEnabled,
            @Field("email") String email);

}
