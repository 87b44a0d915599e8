/*
 * Lists the flat-fee promotion screen events, each constant carrying in eventName the text string
 * used to name that event.
 */
package br.com.torlalin.cleanversion.promotions.analytics

internal enum class PromotionsEvents(val eventName: String) {
    FLAT_FEE_RECOMMENDED_PROMOTION_VIEW("FlatFee: RecommendedPromo View"),
    FLAT_FEE_JOIN_PROMOTION("FlatFee: JoinPromo View"),
    FLAT_FEE_JOIN_PROMOTION_SUCCESS_VIEW("FlatFee: SuccessJoinPromo View"),
    FLAT_FEE_CANCEL_PROMOTION_VIEW("FlatFee: CancelPromo View"),
    FLAT_FEE_CANCEL_PROMO_VIEW("FlatFee: CancelPromoConfirm View"),
    FLAT_FEE_CANCEL_PROMO_SUCCESS("FlatFee: CancelPromoSuccess View")
}
