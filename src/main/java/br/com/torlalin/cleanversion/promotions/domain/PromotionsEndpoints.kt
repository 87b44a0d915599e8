/*
 * Retrofit interface for the promotions service: two GET calls read the promotion list and the
 * fidelity notifications, and three POST calls send a request body to activate or disable a
 * promotion or to dismiss a notification. The leading slash makes each path resolve from the base
 * URL's host.
 */
package br.com.torlalin.cleanversion.promotions.domain

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface PromotionsEndpoints {

    @GET("/promotion/")
    fun requestPromotions(): Call<List<PromotionData>>

    @GET("/promotion/notification/fidelity")
    fun requestNotifications(): Call<List<PromotionNotificationData>>

    @POST("/promotion/notification/disable/activity")
    fun dismissNotification(@Body request: PromotionDismissRequest): Call<PromotionDismissResponse>

    @POST("/promotion/activate")
    fun activatePromotion(@Body request: PromotionActivationRequest): Call<PromotionActivationResponse>

    @POST("/promotion/disable")
    fun disablePromotion(@Body request: PromotionDisableRequest): Call<CancelPromotionResponse>
}
