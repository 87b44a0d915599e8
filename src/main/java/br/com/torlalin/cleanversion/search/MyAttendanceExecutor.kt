/*
 * Action that shows attendances through HelpInteractor, forwarding the origin given at
 * construction, which has no default.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.base.menu.HelpInteractor

class MyAttendanceExecutor(private val origin: Origin) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        HelpInteractor.showAttendances(activity, origin)
    }
}
