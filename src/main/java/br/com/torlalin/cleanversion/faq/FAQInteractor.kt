/*
 * Opens the FAQ web screen, either at its default page or at one fixed article built from the
 * current FAQ base URL, and logs a view event for the article path.
 */
package br.com.torlalin.cleanversion.faq

import android.content.Context

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.analytics.tracker.AnalyticsEventTracker

import kotlin.jvm.JvmStatic

object FAQInteractor {

    @JvmStatic
    fun showFAQWebView(context: Context) {
        FAQWebviewActivity.start(context)
    }

    @JvmStatic
    fun showHowToReactivateLine(context: Context) {
        // The article path is appended with no separator, so any trailing slash must come from
        // currentFaqUrl().
        val link = "${FAQConstants.currentFaqUrl()}articles/360018373372-Como-fa%C3%A7o-para-reativar-minha-linha-que-foi-suspensa--"
        FAQWebviewActivity.startFromLink(context, link)
        // Only this path logs analytics; showFAQWebView records nothing.
        AnalyticsEventTracker().track(FaqAnalyticsEventFactory.createFaqViewEvent(Origin.EXTRA_PACKAGES))
    }
}
