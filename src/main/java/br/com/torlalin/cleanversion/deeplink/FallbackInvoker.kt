/*
 * Picks a route on each invocation. When FeatureFlagInteractor reports fallback mode as on, it
 * uses the fallback invoker, and otherwise the common one.
 */
package br.com.torlalin.cleanversion.deeplink

import android.content.Context
import android.net.Uri
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

class FallbackInvoker @JvmOverloads constructor(private val commonModeInvoker: DeeplinkInvoker,
                      private val fallbackModeInvoker: DeeplinkInvoker = DeepLink.HOME_ID.universalLinkInvoker) :
    DeeplinkInvoker {

    override fun invoke(context: Context, initialData: Uri?) = currentModeInvoker().invoke(context, initialData)

    private fun currentModeInvoker() =
        if (FeatureFlagInteractor.getInstance().isFallbackModeOn) fallbackModeInvoker else commonModeInvoker

}
