/*
 * Shows data usage from the given activity through the plan interactor, tagged with the search
 * origin value.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.plan.interactor.MyPlanInteractor

class DataConsumptionExecutor : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        MyPlanInteractor.showDataUsage(activity, Origin.SEARCH.value)
    }
}
