/*
 * Search action that launches AppBoyActivity from the given activity with a plain explicit intent
 * carrying no extras.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity
import android.content.Intent
import br.com.torlalin.cleanversion.appboy.activity.AppBoyActivity

class AppboyPromotionsAndNotificationsExecutor: (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        activity.startActivity(Intent(activity, AppBoyActivity::class.java))
    }
}
