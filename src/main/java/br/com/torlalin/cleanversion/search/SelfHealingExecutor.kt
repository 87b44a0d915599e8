/*
 * Function object for a search action: it ignores the given Activity and opens troubleshooting
 * with SEARCH as the origin.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.troubleshooting.TroubleShootingInteractor

class SelfHealingExecutor : (Activity) -> Unit {
    override fun invoke(activity: Activity) =
        TroubleShootingInteractor.openTroubleShooting(Origin.SEARCH)
}
