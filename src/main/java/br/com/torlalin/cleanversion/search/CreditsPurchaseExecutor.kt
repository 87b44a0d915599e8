/*
 * Opens the legacy credit recharge screen from the given activity through the shared listener
 * instance.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity

import br.com.torlalin.cleanversion.util.LegacyCompatListener

class CreditsPurchaseExecutor : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        LegacyCompatListener.getInstance().listener.openLegacyCreditRecharge(activity)
    }
}
