/*
 * Builds an activation request from a promotion's snCode and spCode. The from function copies both
 * values straight from the given Promotion.
 */
package br.com.torlalin.cleanversion.promotions.domain

data class PromotionActivationRequest(
    private val snCode: String,
    private val spCode: String
) {
  companion object {
    fun from(promotion: Promotion): PromotionActivationRequest {
      return PromotionActivationRequest(promotion.snCode, promotion.spCode)
    }
  }
}
