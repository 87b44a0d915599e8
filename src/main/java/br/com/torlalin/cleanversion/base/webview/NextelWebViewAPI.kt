/*
 * Starts the bill contestation web view from any Context.
 */
package br.com.torlalin.cleanversion.base.webview

import android.content.Context

import br.com.torlalin.cleanversion.bill.model.BillContestationWebViewDirector

object NextelWebViewAPI {

    /**
     * Lets Java callers call this without going through INSTANCE.
     */
    @JvmStatic
    fun startBillContestationWebView(context: Context) {
        val intent = BillContestationWebViewDirector(context).createIntent()
        context.startActivity(intent)
    }
}
