/*
 * Declares the Retrofit service for the customer API: account, address, profile reads and updates,
 * billing cycle, protocol history and LGPD status. Each method returns a Call that the repository
 * enqueues.
 */
package br.com.torlalin.cleanversion.customer.source;

import br.com.torlalin.cleanversion.customer.source.model.BillingCycle;
import br.com.torlalin.cleanversion.customer.source.model.CustomerAccount;
import br.com.torlalin.cleanversion.customer.source.model.CustomerAddress;
import br.com.torlalin.cleanversion.customer.source.model.CustomerProfile;
import br.com.torlalin.cleanversion.customer.source.model.Lgpd;
import br.com.torlalin.cleanversion.protocols.model.ProtocolsResult;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface CustomerEndpoint {

    /**
     * Form field names sent by the single-field profile updates below; the mocked endpoint reuses
     * the same constants in its annotations.
     */
    String NICKNAME = "nickname";
    String BILLING_EMAIL = "billing_email";
    String OPTIN = "optin";
    String PERSONAL_EMAIL = "personal_email";
    /**
     * Path segment spliced into the billing cycle URL, which produces
     * /customer/v.2.0/billing_cycle.
     */
    String VERSION = "v.2.0";

    @GET("/customer/v.3.1/account")
    Call<CustomerAccount> requestAccount();

    @GET("/customer/v4/address")
    Call<CustomerAddress> requestAddress();

    @GET("/customer/v.2.0/profile")
    Call<CustomerProfile> requestProfile();

    @FormUrlEncoded
    @PUT("/customer/v.2.0/profile")
    Call<CustomerProfile> requestChangeNickName(@Field(NICKNAME) String nickName);

    @FormUrlEncoded
    @PUT("/customer/v.2.0/profile")
    Call<CustomerProfile> requestChangePersonalEmail(@Field(PERSONAL_EMAIL) String personalEmail);

    @FormUrlEncoded
    @PUT("customer/v.2.0/profile")
    Call<CustomerProfile> requestChangeBillingEmail(@Field(BILLING_EMAIL) String billingEmail);

    /**
     * Unlike the form-encoded updates, this sends the whole map as the request body through
     * Retrofit's configured converter, so several fields can be sent in one call.
     */
    @PUT("/customer/v.2.0/profile")
    Call<CustomerProfile> requestChangeData(@Body HashMap<String, Object> map);

    @GET("/customer/" + VERSION + "/billing_cycle")
    Call<BillingCycle> billingCycle();

    /**
     * Retrofit leaves out the cursor query parameter when the value passed is null.
     */
    @GET("/customer/v.2.0/protocols")
    Call<ProtocolsResult> protocols(@Query("cursor") String cursor);

    @GET("/customer/v4/lgpd")
    Call<Lgpd> lgpdStatus();
}
