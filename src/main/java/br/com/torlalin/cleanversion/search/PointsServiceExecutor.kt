/*
 * Action that opens the points service web view through MyPlanInteractor, always passing the
 * search origin's value.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.plan.interactor.MyPlanInteractor

class PointsServiceExecutor : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        MyPlanInteractor.showPointsServiceWebView(activity, Origin.SEARCH.value)
    }
}
