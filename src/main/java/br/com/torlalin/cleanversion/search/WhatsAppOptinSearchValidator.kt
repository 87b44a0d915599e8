/*
 * Factory that builds a new FallbackValidator around the WhatsApp opt-in feature flag check on
 * each call.
 */
package br.com.torlalin.cleanversion.search

object WhatsAppOptinSearchValidator : () -> FallbackValidator {
    override fun invoke(): FallbackValidator {
        return FallbackValidator(
            FeatureFlagValidator("whatsapp.optin.home")
        )
    }

}
