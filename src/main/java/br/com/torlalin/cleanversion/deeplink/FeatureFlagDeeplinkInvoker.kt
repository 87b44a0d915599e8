/*
 * Picks between two link routes by one feature flag and passes the same context and URI unchanged
 * to the chosen route.
 */
package br.com.torlalin.cleanversion.deeplink

import android.content.Context
import android.net.Uri
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

/**
 * Chooses the route by the cached feature flag, read on every invoke.
 */
class FeatureFlagDeeplinkInvoker(
    private val flag: String,
    private val flagOnInvoker: DeeplinkInvoker,
    private val flagOffInvoker: DeeplinkInvoker
) : DeeplinkInvoker {

    override fun invoke(context: Context, initialData: Uri?) {
        // Uses the cached flag value, so no request is made here; a false result sends the link to
        // flagOffInvoker.
        if (FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers(flag)) {
            flagOnInvoker.invoke(context, initialData)
        } else {
            flagOffInvoker.invoke(context, initialData)
        }
    }
}
