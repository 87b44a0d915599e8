/*
 * Supplies the promotions feature name by returning FeatureId.PROMOTIONS.name on each call.
 */
package br.com.torlalin.cleanversion.search

object PromotionSearchFeatureName : () -> String {
    override fun invoke(): String {
        return FeatureId.PROMOTIONS.name
    }
}
