/*
 * Builds an ACTION_VIEW intent for the fixed web site address, leaving the system to pick an app
 * such as a browser.
 */
package br.com.torlalin.cleanversion.dynamicscreens.screens.normalerror

import android.content.Intent
import android.net.Uri

private const val URL_WEB_SITE =
        "https://service-store.example/"

object WebSiteIntentFactory {

    fun createIntent(): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(URL_WEB_SITE)
        }
    }

}
