/*
 * Returns the string resource ID for the title of the promotions and notifications feature.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object AppboyNotificationsSearchTitle : () -> Int {
    override fun invoke(): Int = R.string.feature_name_appboy_promotions_notifications
}
