/*
 * When invoked with an Activity, builds a RatatoskrHelper for it and starts its native flow mode,
 * passing the "Search" label.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity
import br.com.torlalin.cleanversion.reactnative.optin.RatatoskrHelper

class WhatsappExecutor : Function1<Activity, Unit> {
    override operator fun invoke(activity: Activity) {
        val ratatoskrHelper = RatatoskrHelper(activity)
        ratatoskrHelper.startNativeFlowMode("Search")
    }
}
