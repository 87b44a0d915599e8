package br.com.torlalin.cleanversion.deeplink

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.featureflag.source.model.FeatureFlag
import br.com.torlalin.cleanversion.featureflag.FeatureFlagContract
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor
import br.com.torlalin.cleanversion.featureflag.FeatureFlagParamsFactory

/**
 * Refreshes the feature flags before a link is routed, so its gates read current flags; the launch
 * runs when the request ends, whether it succeeded or not.
 */
class FeatureFlagUpdateAction : (() -> Unit) -> Unit {

    override fun invoke(launch: () -> Unit) {
        val params = FeatureFlagParamsFactory().getSessionParams(CleanVersionApplicationConfig.getApplicationContext())
        FeatureFlagInteractor.getInstance().requestFeatureFlags(params, object : FeatureFlagContract.Callback {
            override fun onFeatureFlagsReturn(featureFlag: FeatureFlag) {
                launch()
            }

            override fun onFeatureFlagsError(failure: Error) {
                launch()
            }
        })
    }
}
