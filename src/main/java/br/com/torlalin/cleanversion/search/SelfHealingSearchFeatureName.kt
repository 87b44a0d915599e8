/*
 * Supplies the self-healing feature name by returning FeatureId.SELF_HEALING.name on every call.
 */
package br.com.torlalin.cleanversion.search

object SelfHealingSearchFeatureName : () -> String {
    override fun invoke(): String {
        return FeatureId.SELF_HEALING.name
    }
}
