/*
 * Retrofit endpoint that issues a GET on negotiations, expecting one RenegotiatedDebt per call.
 */
package br.com.torlalin.cleanversion.bill.negotitation.repository

import br.com.torlalin.cleanversion.bill.negotitation.models.RenegotiatedDebt
import retrofit2.Call
import retrofit2.http.GET

interface NegotiationEndpoint {

    @GET("invoice/v1/negotiations")
    fun requestBills(): Call<RenegotiatedDebt>
}
