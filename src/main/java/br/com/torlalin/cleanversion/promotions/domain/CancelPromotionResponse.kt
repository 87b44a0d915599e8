/*
 * Carries a cancellation result. Gson fills protocol from the JSON key requestId.
 */
package br.com.torlalin.cleanversion.promotions.domain

import com.google.gson.annotations.SerializedName

data class CancelPromotionResponse(
    @SerializedName("requestId") override val protocol: String?,
    val status: CancellationStatus
) : CancelPromotion
