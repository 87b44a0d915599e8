/*
 * Requests DataConsumption from RealTimeEndpoint with an asynchronous Retrofit call and reports
 * the outcome through one of two callbacks. The endpoint type is supplied to the base repository
 * through getEndpointClass. A success needs a successful response with a body. Any other response,
 * and any failure, ends in error().
 */
package br.com.torlalin.cleanversion.home.datadashboard.dataconsumption

import br.com.torlalin.cleanversion.base.BaseRepository
import br.com.torlalin.cleanversion.realtime.DataConsumption
import br.com.torlalin.cleanversion.realtime.RealTimeEndpoint

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DataConsumptionRepository : BaseRepository<RealTimeEndpoint>() {

    override fun getEndpointClass(): Class<RealTimeEndpoint> {
        return RealTimeEndpoint::class.java
    }

    fun requestDataConsumption(success: (DataConsumption) -> Unit, error: () -> Unit) {
        get().consumption().enqueue(object : Callback<DataConsumption> {
            override fun onResponse(call: Call<DataConsumption>, response: Response<DataConsumption>) {
                // Both a non-successful status and a successful status with an empty body go to
                // error(). This way success is never handed a null body.
                if (response.isSuccessful && response.body() != null) {
                    success(response.body()!!)
                } else {
                    error()
                }
            }

            override fun onFailure(call: Call<DataConsumption>, t: Throwable) {
                // Transport and conversion failures also end in error(), and the Throwable is not
                // passed on.
                error()
            }
        })
    }
}
