/*
 * Search action that starts the change-plan screen with the intent built by ChangePlanActivity,
 * passing the search origin value.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity

class ChangePlanExecutor : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        activity.startActivity(ChangePlanActivity.createIntent(activity, Origin.SEARCH.value))
    }
}
