/*
 * Search action that, when invoked with an activity, opens the active-packages screen through the
 * interactor, passing the search origin value.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.extrapackages.interactor.ExtraPackagesInteractor

class ActivePackagesExecutor : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        ExtraPackagesInteractor.showActivePackagesScreen(activity, Origin.SEARCH.value)
    }
}
