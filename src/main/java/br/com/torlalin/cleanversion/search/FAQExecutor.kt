/*
 * Shows FAQ help from the given activity with an optional link, null by default, and the search
 * origin.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.base.menu.HelpInteractor

class FAQExecutor(private val link: String? = null) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        HelpInteractor.showFAQ(activity, link, Origin.SEARCH)
    }
}
