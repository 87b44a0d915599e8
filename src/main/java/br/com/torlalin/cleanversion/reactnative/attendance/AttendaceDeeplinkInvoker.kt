/*
 * Handles a deep link by opening the attendances screen through HelpInteractor with the deep-link
 * origin, ignoring the incoming Uri entirely.
 */
package br.com.torlalin.cleanversion.reactnative.attendance

import android.content.Context
import android.net.Uri

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.base.menu.HelpInteractor
import br.com.torlalin.cleanversion.deeplink.DeeplinkInvoker

class AttendaceDeeplinkInvoker : DeeplinkInvoker {

    override fun invoke(context: Context, initialData: Uri?) {
        HelpInteractor.showAttendances(context, Origin.DEEP_LINK)
    }
}
