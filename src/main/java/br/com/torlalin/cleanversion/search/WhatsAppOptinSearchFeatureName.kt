/*
 * Supplies the opt-in feature name by returning FeatureId.WHATSAPP_OPTIN.name on each call.
 */
package br.com.torlalin.cleanversion.search

object WhatsAppOptinSearchFeatureName : () -> String {
    override fun invoke(): String {
        return FeatureId.WHATSAPP_OPTIN.name
    }
}
