/*
 * Picks error resources from the cached warning-color flag: tyrian purple variants when it is set,
 * red ones otherwise.
 */
package br.com.torlalin.cleanversion.util.mondriancolors

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

class MondrianColorProviders {

    /**
     * Returns a color resource id, which needs a Context to resolve into an actual color.
     */
    class ErrorColorProvider : ColorProvider {

        /**
         * The flag is read on every call, so one provider can return different ids over time.
         */
        override fun provide(): Int {
            return if (FeatureFlagInteractor.getInstance()
                    .getCachedFlag("test.claro.friendly.warning.color")
            ) {
                R.color.tyrian_purple
            } else {
                R.color.red_bill
            }
        }
    }

    class ErrorBackgroundProvider : ColorProvider {

        /**
         * Returns a drawable id rather than a color id, so it must be applied as a background
         * image.
         */
        override fun provide(): Int {
            return if (FeatureFlagInteractor.getInstance()
                    .getCachedFlag("test.claro.friendly.warning.color")
            ) {
                R.drawable.popup_top_bg_round_tyrian_purple
            } else {
                R.drawable.popup_top_bg_round_red
            }
        }
    }
}
