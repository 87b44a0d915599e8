/*
 * Gives the search name as the name of the APPBOY_PROMOTIONS_NOTIFICATIONS constant in FeatureId.
 */
package br.com.torlalin.cleanversion.search

object AppboyNotificationsSearchName : () -> String {
    override fun invoke(): String = FeatureId.APPBOY_PROMOTIONS_NOTIFICATIONS.name
}
