/*
 * Invokes the callback with Unit only when the branding unification view manager says the
 * notification should be displayed. Otherwise the callback is never invoked.
 */
package br.com.torlalin.cleanversion.home.presenter

import br.com.torlalin.cleanversion.home.view.BrandingUnificationNotificationViewManager

class BrandingUnificationRequest : NotificationRequest<Unit>() {

    override fun execute(callback: (Unit) -> Unit) {

        val shouldDisplayBrandingUnificationNotification =
            BrandingUnificationNotificationViewManager.shouldDisplayBrandingUnificationNotification()

        if (shouldDisplayBrandingUnificationNotification) {
            callback(Unit)
        }

    }

}
