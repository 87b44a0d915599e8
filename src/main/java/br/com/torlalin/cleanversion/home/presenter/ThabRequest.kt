/*
 * Calls back synchronously, within execute, only when ThabNotificationViewManager reports the
 * notification should display.
 */
package br.com.torlalin.cleanversion.home.presenter

import br.com.torlalin.cleanversion.home.view.ThabNotificationViewManager

internal class ThabRequest : NotificationRequest<Unit>() {

    override fun execute(callback: (Unit) -> Unit) {
        if (ThabNotificationViewManager.shouldDisplayThabNotification()) {
            callback(Unit)
        }
    }
}
