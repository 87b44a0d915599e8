/*
 * Retrofit contract for the consumption resource; VERSION makes the path
 * /realtimeconsumption/v.1.3/consumption.
 */
package br.com.torlalin.cleanversion.realtime;

import retrofit2.Call;
import retrofit2.http.GET;

public interface RealTimeEndpoint {

    String VERSION = "v.1.3";
    @GET("/realtimeconsumption/" + VERSION + "/consumption")
    Call<DataConsumption> consumption();

}
