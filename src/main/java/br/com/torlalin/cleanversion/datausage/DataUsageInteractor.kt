/*
 * Opens one of two data-usage screens chosen by feature flags and passes the caller's origin
 * string to it as the "origin" extra. The new-screen flag is checked first and wins when both
 * flags are on. When neither flag is on, no screen starts and nothing signals the caller.
 */
package br.com.torlalin.cleanversion.datausage

import android.app.Activity
import android.content.Intent
import br.com.torlalin.cleanversion.datausage.activity.DataUsageActivity
import br.com.torlalin.cleanversion.datausage.activity.DataUsageActivityLegacy
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

class DataUsageInteractor {

    companion object {
        @JvmStatic
        fun showDataUsage(activity: Activity, origin: String) {
            if (dataUsageNewScreenEnabled()) {
                showDataUsageNew(activity, origin)
            } else if (dataUsageLegacyScreenEnabled()) {
                showDataUsageLegacy(activity, origin)
            }
        }

        private fun showDataUsageNew(activity: Activity, origin: String) {
            val intent = Intent(activity, DataUsageActivity::class.java)
            // DataUsageActivity reads this "origin" extra in onCreate to pick its analytics event
            // name, so the key must match there.
            intent.putExtra("origin", origin)
            activity.startActivity(intent)
        }

        private fun showDataUsageLegacy(activity: Activity, origin: String) {
            val intent = Intent(activity, DataUsageActivityLegacy::class.java)
            intent.putExtra("origin", origin)
            activity.startActivity(intent)
        }

        private fun dataUsageNewScreenEnabled(): Boolean {
            return FeatureFlagInteractor.isFeatureFlagEnabled("home.data.consumption.new")
        }

        private fun dataUsageLegacyScreenEnabled(): Boolean {
            return FeatureFlagInteractor.isFeatureFlagEnabled("home.data.consumption")
        }
    }
}
