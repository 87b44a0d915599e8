/*
 * Body of the disable call, built from a promotion's spCode and snCode.
 */
package br.com.torlalin.cleanversion.promotions.domain

data class PromotionDisableRequest(val spCode: String?, val snCode: String?) {

    companion object {
        fun from(promotion: Promotion) =
            PromotionDisableRequest(promotion.spCode, promotion.snCode)
    }
}
