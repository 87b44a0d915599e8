/*
 * Search action that ignores the Activity and opens troubleshooting with SEARCH as the origin,
 * using the open-and-run entry point.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.troubleshooting.TroubleShootingInteractor

class TroubleshootingExecutor : (Activity) -> Unit {
    override fun invoke(activity: Activity) =
        TroubleShootingInteractor.openTroubleShootingAndRun(Origin.SEARCH)
}
