package br.com.torlalin.cleanversion.home.fragments

import br.com.torlalin.cleanversion.home.listeners.DismissListener
import br.com.torlalin.cleanversion.home.view.HomeNotificationView

/**
 * This class is a specialized decorator whose purpose is to
 * perform some action before delegating to a main [DismissListener]
 * implementation.
 */
abstract class DismissListenerDecorator(private val decorated: DismissListener) : DismissListener {

    /**
     * Final so no subclass can skip or reorder the steps. If dismissInternally throws, the wrapped
     * listener is never called.
     */
    final override fun dismissNotification(notification: HomeNotificationView<*>?) {
        dismissInternally(notification)
        decorated.dismissNotification(notification)
    }

    abstract fun dismissInternally(notification: HomeNotificationView<*>?)
}
