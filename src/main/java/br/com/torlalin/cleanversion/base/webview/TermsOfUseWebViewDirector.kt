package br.com.torlalin.cleanversion.base.webview

import android.content.Context
import android.content.Intent

import br.com.torlalin.cleanversion.R

/**
 * Crafts the [Intent] required to start [NextelWebViewActivity] with the correct configuration parameters.
 */
class TermsOfUseWebViewDirector {

    fun createIntent(context: Context): Intent {
        // The link comes from resources on each call, so it follows locale changes. The bottom bar
        // is always enabled here.
        val link = context.getString(R.string.terms_of_use_claro_link)
        return NextelWebViewActivity.Builder()
                .withTitle(R.string.terms_of_use_webview_title)
                .withUrl(link)
                .withBottomBarEnabled()
                .buildIntent(context)
    }
}
