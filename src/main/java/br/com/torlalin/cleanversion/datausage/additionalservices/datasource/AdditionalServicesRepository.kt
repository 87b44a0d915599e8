/*
 * Fetches the line's contracted additional services through Retrofit's asynchronous enqueue and
 * reports through the single callback on both success and failure, falling back to an empty list.
 */
package br.com.torlalin.cleanversion.datausage.additionalservices.datasource

import br.com.torlalin.cleanversion.base.BaseRepository
import br.com.torlalin.cleanversion.datausage.additionalservices.model.AdditionalService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The services contracted on the line. A failed request answers an empty list, as "no services".
 */
class AdditionalServicesRepository : BaseRepository<AdditionalServicesEndpoint>(), AdditionalServicesDataSource {

    /**
     * Tells BaseRepository which endpoint interface get() serves.
     */
    override fun getEndpointClass(): Class<AdditionalServicesEndpoint> = AdditionalServicesEndpoint::class.java

    override fun getAdditionalServices(servicesCallback: (List<AdditionalService>) -> Unit) {
        get().additionalServices().enqueue(object : Callback<List<AdditionalService>> {
            override fun onResponse(call: Call<List<AdditionalService>>, response: Response<List<AdditionalService>>) {
                // The body is passed on only for a 2xx status with a non-null body; an error
                // status or a missing body gives emptyList(), the same as a network failure.
                servicesCallback(response.body()?.takeIf { response.isSuccessful } ?: emptyList())
            }

            override fun onFailure(call: Call<List<AdditionalService>>, t: Throwable) {
                servicesCallback(emptyList())
            }
        })
    }
}
