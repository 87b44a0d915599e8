package br.com.torlalin.cleanversion.auth.source;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Access codes, login by code, relogin by token, and the health of the access services.
 */
public interface AuthEndpoint {

    String MSISDN = "msisdn";
    String APP_VERSION = "appVersion";
    String ANDROID_VERSION = "androidVersion";

    /**
     * useSMS asks for the code by SMS; otherwise the server picks how to send it.
     */
    @FormUrlEncoded
    @POST("/access/v1/code")
    Call<Access> requestAccessCode(@Field(MSISDN) String phone, @Field("useSMS") boolean useSMS);

    /**
     * The server calls the line and speaks the code.
     */
    @FormUrlEncoded
    @POST("/access/v1/call")
    Call<Access> requestCallAccessCode(@Field(MSISDN) String phone);

    /**
     * Service path to availability; "/health" stands for the whole access service.
     */
    @GET("/access/v1/health")
    Call<Map<String, Boolean>> requestHealthStatus();

    @FormUrlEncoded
    @POST("/login/v1/login")
    Call<Token> requestLogin(@Field("code") String code, @Field(MSISDN) String phone,
                             @Field(APP_VERSION) String appVersion, @Field(ANDROID_VERSION) String androidVersion);

    @FormUrlEncoded
    @POST("/login/v1/relogin")
    Call<Token> requestRelogin(@Field("token") String userToken,
                               @Field(APP_VERSION) String appVersion, @Field(ANDROID_VERSION) String androidVersion);
}
