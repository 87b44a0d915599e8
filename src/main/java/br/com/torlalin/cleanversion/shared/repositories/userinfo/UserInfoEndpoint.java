/*
 * Declares the Retrofit GET request for the customer profile at /customer/v.2.0/profile.
 */
package br.com.torlalin.cleanversion.shared.repositories.userinfo;

import retrofit2.Call;
import retrofit2.http.GET;

public interface UserInfoEndpoint {

    String CUSTOMER_VERSION = "v.2.0";

    @GET("/customer/" + CUSTOMER_VERSION + "/profile")
    Call<CustomerProfileResponse> requestProfile();
}
