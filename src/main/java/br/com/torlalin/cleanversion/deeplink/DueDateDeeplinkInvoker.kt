/*
 * Passes the context and URI to the legacy due date handler, and does nothing when no handler is
 * present.
 */
package br.com.torlalin.cleanversion.deeplink

import android.content.Context
import android.net.Uri

class DueDateDeeplinkInvoker() : DeeplinkInvoker {
    override fun invoke(context: Context, initialData: Uri?) {
        LegacyFeaturesDeepLinkHandlers.getDueDateHandler()?.openFeature(context, initialData)
    }

}
