/*
 * Retrofit interface that asks the backend, by phone number in the path, whether that client was
 * migrated.
 */
package br.com.torlalin.cleanversion.login.v2.login.offboarding.services

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface OffboardEndpoints {
    @GET("/dma/migration/{phoneNumber}")
    fun checkIfUserHasBeenMigrated(@Path("phoneNumber") phoneNumber: String): Call<OffboardModel>
}
