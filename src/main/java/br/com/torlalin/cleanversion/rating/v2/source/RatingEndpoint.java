/*
 * Declares the Retrofit calls for the rating service. A GET asks whether to prompt for a rating,
 * one PUT stores an internal rating and another records a decline. Each path already carries
 * platform=android, and the three @Query values are appended after it.
 */
package br.com.torlalin.cleanversion.rating.v2.source;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface RatingEndpoint {

    String VERSION = "v." + "1.0";

    @GET("/msrating/rating/" + VERSION + "/app/meunextel/ratings?platform=android")
    Call<AskRating> askRating(@Query("os_version") String osVersion, @Query("app_version") String appVersion, @Query("device_version") String deviceVersion);

    @PUT("/msrating/rating/" + VERSION + "/app/meunextel/ratings/internal?platform=android")
    Call<Void> addRating(@Body Rating body, @Query("os_version") String osVersion, @Query("app_version") String appVersion, @Query("device_version") String deviceVersion);

    @PUT("/msrating/rating/" + VERSION + "/app/meunextel/ratings?platform=android")
    Call<Void> declineRating(@Body AskRating body, @Query("os_version") String osVersion, @Query("app_version") String appVersion, @Query("device_version") String deviceVersion);

}
