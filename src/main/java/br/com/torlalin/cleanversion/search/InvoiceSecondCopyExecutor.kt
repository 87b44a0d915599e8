/*
 * Action that opens the bill home screen in second-copy mode, passing along the origin, which
 * defaults to search.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity

class InvoiceSecondCopyExecutor(private val origin: Origin = Origin.SEARCH) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        BillHomeActivity.startForSecondCopy(activity, origin)
    }
}
