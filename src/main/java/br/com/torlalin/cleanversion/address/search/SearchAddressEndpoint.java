/*
 * Retrofit definition of the GET request that looks up addresses for a zip code placed in the URL
 * path.
 */
package br.com.torlalin.cleanversion.address.search;

import br.com.torlalin.cleanversion.address.model.Addresses;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SearchAddressEndpoint {

    @GET("/customer/v4/addresses/{zipcode}")
    Call<Addresses> searchAddress(@Path("zipcode") String zipcode);

}
