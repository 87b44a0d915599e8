/*
 * Returns the string-array resource ID that lists the search keywords for promotions and
 * notifications.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object AppboyNotificationsSearchKeywords : () -> Int {
    override fun invoke(): Int = R.array.feature_keywords_appboy_promotions_notifications
}
