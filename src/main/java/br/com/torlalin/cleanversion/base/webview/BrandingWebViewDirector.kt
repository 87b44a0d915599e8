/*
 * Builds the launch Intent for NextelWebViewActivity by reading a link from string resources and
 * passing it, a title resource and the bottom-bar option to the activity's Builder.
 */
package br.com.torlalin.cleanversion.base.webview

import android.content.Context
import android.content.Intent

import br.com.torlalin.cleanversion.R

/**
 * Crafts the [Intent] required to start [NextelWebViewActivity] with the correct configuration parameters.
 */
class BrandingWebViewDirector {

    fun createIntent(context: Context): Intent {
        // The link is resolved through the given context, so the Context must be usable before the
        // Builder chain runs.
        val link = context.getString(R.string.branding_unification_home_notification_text_claro_link)
        return NextelWebViewActivity.Builder()
                .withTitle(R.string.branding_webview_title)
                .withUrl(link)
                .withBottomBarEnabled()
                .buildIntent(context)
    }
}
