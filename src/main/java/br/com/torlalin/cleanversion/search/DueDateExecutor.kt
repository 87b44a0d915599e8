/*
 * Opens the due date change screen from the given activity through the shared listener instance.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity

import br.com.torlalin.cleanversion.util.LegacyCompatListener

class DueDateExecutor : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        LegacyCompatListener.getInstance().listener.openDueDateChange(activity)
    }
}
