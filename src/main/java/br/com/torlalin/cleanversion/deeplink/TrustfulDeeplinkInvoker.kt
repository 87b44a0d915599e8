package br.com.torlalin.cleanversion.deeplink

import android.content.Context
import android.net.Uri
import br.com.torlalin.cleanversion.trustful.reactivation.v2.TrustfulReactivationDeeplinkManager

/**
 * Asks the reactivation card to open the reactivation once it shows, then goes home (login first
 * when nobody is logged in).
 */
class TrustfulDeeplinkInvoker : DeeplinkInvoker {
    override fun invoke(context: Context, initialData: Uri?) {
        TrustfulReactivationDeeplinkManager.displayWhenStarts()
        DeeplinkInvokerBuilder.toHome().onlyWhenLogged().build().invoke(context, initialData)
    }
}
