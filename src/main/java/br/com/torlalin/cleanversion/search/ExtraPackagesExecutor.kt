/*
 * Shows the buy packages screen from the given activity through the extra packages interactor,
 * tagged with the search origin value.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.extrapackages.interactor.ExtraPackagesInteractor

class ExtraPackagesExecutor : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        ExtraPackagesInteractor.showBuyPackages(activity, Origin.SEARCH.value)
    }
}
