/*
 * Declares the Retrofit GET requests of the store lookup, one for each level of the state, city,
 * district and store hierarchy. Each path variable is filled from the matching @Path argument,
 * which Retrofit URL-encodes.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.repository;

import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.CityResponse;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.DistrictResponse;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.StateResponse;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.Store;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.StoreResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface StoreEndpoint {

    String VERSION = "v.2.0";
    /**
     * Resolves to stores/v.2.0/stores; because it has no leading slash, Retrofit appends it to the
     * base URL's path.
     */
    String BASE_URL = "stores/" + VERSION + "/stores";

    @GET(BASE_URL + "/states/")
    Call<StateResponse> requestStates();

    /**
     * For state SP, this requests stores/v.2.0/stores/states/SP/cities.
     */
    @GET(BASE_URL + "/states/{state}/cities")
    Call<CityResponse> requestCities(@Path("state") String state);

    @GET(BASE_URL + "/states/{state}/cities/{city}/districts")
    Call<DistrictResponse> requestDistricts(@Path("state") String state, @Path("city") String city);

    /**
     * Asks for page 1 with a limit of 100000, so a district's stores come back in one response
     * unless there are more than that.
     */
    @GET(BASE_URL + "/states/{state}/cities/{city}/districts/{district}/page/1/limit/100000")
    Call<StoreResponse> requestStores(@Path("state") String state, @Path("city") String city,
                                      @Path("district") String district);

    @GET(BASE_URL + "/states/{stateId}/cities/{cityId}/districts/{districtId}/stores/{storeId}")
    Call<Store> requestStore(@Path("stateId") Integer stateId, @Path("cityId") Integer cityId,
                             @Path("districtId") Integer districtId, @Path("storeId") Integer storeId);
}
