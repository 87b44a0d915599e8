/*
 * Retrofit declaration that POSTs the address as the request body to /customer/v4/address. The
 * response body is read as a plain Object.
 */
package br.com.torlalin.cleanversion.address.edit;

import br.com.torlalin.cleanversion.address.model.ZipCodeAddress;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EditAddressEndpoint {

    @POST("/customer/v4/address")
    Call<Object> saveAddress(
            @Body ZipCodeAddress zipCodeAddress
    );
}
