/*
 * Retrofit interface whose Call, once executed, GETs the contracted services as a list of
 * AdditionalService.
 */
package br.com.torlalin.cleanversion.datausage.additionalservices.datasource

import br.com.torlalin.cleanversion.datausage.additionalservices.model.AdditionalService
import retrofit2.Call
import retrofit2.http.GET

interface AdditionalServicesEndpoint {
    @GET("/services/v.1.5/contracted")
    fun additionalServices(): Call<List<AdditionalService>>
}
