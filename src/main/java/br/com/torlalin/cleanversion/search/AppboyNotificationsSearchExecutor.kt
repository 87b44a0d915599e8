/*
 * Creates a new AppboyPromotionsAndNotificationsExecutor on each call, so callers never share one
 * instance of it.
 */
package br.com.torlalin.cleanversion.search

object AppboyNotificationsSearchExecutor : () -> AppboyPromotionsAndNotificationsExecutor {
    override fun invoke(): AppboyPromotionsAndNotificationsExecutor {
        return AppboyPromotionsAndNotificationsExecutor()
    }
}
