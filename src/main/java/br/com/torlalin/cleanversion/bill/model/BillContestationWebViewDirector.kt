/*
 * Builds an Intent for the in-app web view titled for invoice revision. The URL depends on the
 * session user type: a PJ user gets the PJ negotiation URL and everyone else gets the general one.
 * The user type is read again on each createIntent call.
 */
package br.com.torlalin.cleanversion.bill.model

import android.content.Context
import android.content.Intent
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.base.webview.NextelWebViewActivity
import br.com.torlalin.cleanversion.util.SessionUtils

class BillContestationWebViewDirector(private val context: Context) {

    fun createIntent(): Intent {
        return NextelWebViewActivity.Builder()
            .withTitle(R.string.bill_revision_invoice_title)
            .withUrl(getUrlForUserType())
            .buildIntent(context)
    }

    private fun getUrlForUserType(): String =
        if (SessionUtils.userTypeIsPJ())
            context.getString(R.string.bill_negotiation_url_pj)
        else
            context.getString(R.string.bill_negotiation_url)
}
