/*
 * Opens ConsumptionActivity and passes the caller's origin as the "origin" extra; @JvmStatic lets
 * Java call it without the companion.
 */
package br.com.torlalin.cleanversion.consumption

import android.app.Activity
import android.content.Intent

class ConsumptionInteractor {
    companion object {
        @JvmStatic
        fun showConsumptionDetails(activity: Activity, origin: String) {
            Intent(activity, ConsumptionActivity::class.java).run {
                putExtra("origin", origin)
                activity.startActivity(this)
            }
        }
    }
}
