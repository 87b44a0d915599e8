/*
 * Supplies the troubleshooting feature name by returning FeatureId.TROUBLESHOOTING.name on each
 * call.
 */
package br.com.torlalin.cleanversion.search

object TroubleshootingSearchFeatureName : () -> String {
    override fun invoke(): String {
        return FeatureId.TROUBLESHOOTING.name
    }
}
