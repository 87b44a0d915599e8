/*
 * Dismissing the portability card first notifies the portability repository, then the decorator
 * base runs the wrapped listener.
 */
package br.com.torlalin.cleanversion.home.fragments

import br.com.torlalin.cleanversion.home.listeners.DismissListener
import br.com.torlalin.cleanversion.home.view.HomeNotificationView
import br.com.torlalin.cleanversion.reactnative.portability.repository.PortabilityRepository
import kotlin.jvm.JvmOverloads

class PortabilityDismissListener @JvmOverloads constructor(
    decorated: DismissListener,
    private val repository: PortabilityRepository = PortabilityRepository()
) : DismissListenerDecorator(decorated) {
    override fun dismissInternally(notification: HomeNotificationView<*>?) {
        // Ignores the notification argument, so the call is the same whichever view was dismissed.
        repository.dismissPortabilityCard()
    }
}
