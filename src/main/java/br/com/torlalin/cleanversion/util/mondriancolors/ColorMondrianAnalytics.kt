/*
 * Reports which variant of the warning color the user sees as an analytics super property, so
 * tracked events can be split by that variant. It reads the same cached flag that
 * MondrianColorProviders checks.
 */
package br.com.torlalin.cleanversion.util.mondriancolors

import br.com.torlalin.analytics.AnalyticsAPI
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

class ColorMondrianAnalytics {

    companion object {
        private const val CLARO_FRIENDLY_WARNING_COLOR_SUPER_PROPERTY = "claroWarningFriendly"
        private const val CLARO_FRIENDLY_WARNING_COLOR_ENABLED = "V2"
        private const val CLARO_FRIENDLY_WARNING_COLOR_DISABLED = "V1"

        @JvmStatic
        fun trackSuperProperties() {
            AnalyticsAPI.getDefaultTracker()
                .addCustomSuperProperty(
                    CLARO_FRIENDLY_WARNING_COLOR_SUPER_PROPERTY,
                    getColorForUserDescription()
                )
        }

        /**
         * A set flag gives V2 and an unset one gives V1. The flag is re-read on each call, so
         * calling this again after the cache changes sends the new value.
         */
        private fun getColorForUserDescription(): String {
            return if (FeatureFlagInteractor.getInstance()
                    .getCachedFlag("test.claro.friendly.warning.color")
            ) {
                CLARO_FRIENDLY_WARNING_COLOR_ENABLED
            } else {
                CLARO_FRIENDLY_WARNING_COLOR_DISABLED
            }
        }
    }
}
