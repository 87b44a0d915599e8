/*
 * Implements PromotionsRepository over Retrofit. Each method builds a request from its inputs,
 * enqueues the call on the endpoint given by get(), and sends the answer through the shared
 * callback helper. That helper turns non-2xx replies and transport failures into calls to error.
 * Read calls take 403 as an empty body, while write calls pass forbiddenIsEmpty = false, so a 403
 * on them reaches error.
 */
package br.com.torlalin.cleanversion.promotions.domain

import br.com.torlalin.cleanversion.base.BaseRepository
import br.com.torlalin.cleanversion.home.models.promotions.PromotionsNotification
import br.com.torlalin.cleanversion.home.models.promotions.SimplePromotionsNotification
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Status that callback reads as an empty body when forbiddenIsEmpty is set.
 */
const val codeForbidden = 403

/**
 * The promotions of the line, over PromotionsEndpoints. A 403 answer means the line has no access
 * to promotions and is read as an empty list; any other failure reaches error.
 */
class PromotionsRemoteRepository : BaseRepository<PromotionsEndpoints>(), PromotionsRepository {

    override fun getEndpointClass(): Class<PromotionsEndpoints> = PromotionsEndpoints::class.java

    /**
     * Invalid records are dropped before mapping, so one bad item does not fail the whole list; a
     * 403 or an empty body gives an empty list.
     */
    override fun requestPromotions(success: (List<Promotion>) -> Unit, error: (Throwable) -> Unit) {
        get().requestPromotions().enqueue(callback(error) { list: List<PromotionData>? ->
            success(list.orEmpty().filter { it.isValid }.map { SimplePromotion.from(it) })
        })
    }

    /**
     * The list, null on a 403 or an empty body, goes as it is to allFromValids.
     */
    override fun requestNotifications(success: (List<PromotionsNotification>) -> Unit, error: (Throwable) -> Unit) {
        get().requestNotifications().enqueue(callback(error) { list: List<PromotionNotificationData>? ->
            success(SimplePromotionsNotification.allFromValids(list))
        })
    }

    /**
     * The Boolean is true only when the activation status is PROCESSING; an empty 2xx body is sent
     * to error, not success.
     */
    override fun contractPromotion(promotion: Promotion, success: (Boolean, Contract) -> Unit, error: (Throwable) -> Unit) {
        get().activatePromotion(PromotionActivationRequest.from(promotion))
            .enqueue(callback(error, forbiddenIsEmpty = false) { response: PromotionActivationResponse? ->
                if (response == null) {
                    error(IllegalStateException("empty activation response"))
                } else {
                    success(response.status == ActivationStatus.PROCESSING, ResponseContract.from(promotion, response))
                }
            })
    }

    /**
     * The Boolean is true only for status PROCESSING, and the response itself is passed on as the
     * CancelPromotion.
     */
    override fun cancelPromotion(promotion: Promotion, success: (Boolean, CancelPromotion) -> Unit, error: (Throwable) -> Unit) {
        get().disablePromotion(PromotionDisableRequest.from(promotion))
            .enqueue(callback(error, forbiddenIsEmpty = false) { response: CancelPromotionResponse? ->
                if (response == null) {
                    error(IllegalStateException("empty cancellation response"))
                } else {
                    success(response.status == CancellationStatus.PROCESSING, response)
                }
            })
    }

    /**
     * An empty 2xx body still counts as success.
     */
    override fun dismissNotifications(snCode: String, success: (PromotionDismissResponse) -> Unit, error: (Throwable) -> Unit) {
        get().dismissNotification(PromotionDismissRequest(snCode))
            .enqueue(callback(error, forbiddenIsEmpty = false) { response: PromotionDismissResponse? ->
                success(response ?: PromotionDismissResponse(null))
            })
    }

    /**
     * A 2xx answer hands its body (null when empty, or on 403 for lists) to onBody; other answers
     * and failures reach error.
     */
    private fun <T> callback(
        error: (Throwable) -> Unit,
        forbiddenIsEmpty: Boolean = true,
        onBody: (T?) -> Unit
    ) = object : Callback<T> {
        // The order of the branches matters: a 2xx answer is checked first, so 403 only matters
        // for calls that failed. For example, a 403 on dismissNotifications becomes an
        // HttpException, while on requestPromotions it becomes an empty list.
        override fun onResponse(call: Call<T>, response: Response<T>) {
            when {
                response.isSuccessful -> onBody(response.body())
                forbiddenIsEmpty && response.code() == codeForbidden -> onBody(null)
                else -> error(HttpException(response))
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            error(t)
        }
    }
}
