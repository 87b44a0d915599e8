/*
 * Action that launches PromotionsActivity from the given activity with an explicit intent that
 * carries no extras.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity
import android.content.Intent

import br.com.torlalin.cleanversion.promotions.PromotionsActivity

class PromotionsExecutor : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        val intent = Intent(activity, PromotionsActivity::class.java)
        activity.startActivity(intent)
    }
}
