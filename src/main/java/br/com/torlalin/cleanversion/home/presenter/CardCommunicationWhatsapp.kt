/*
 * Always invokes the callback at once, so this notification is requested unconditionally.
 */
package br.com.torlalin.cleanversion.home.presenter

class CardCommunicationWhatsapp : NotificationRequest<Unit>() {

    override fun execute(callback: (Unit) -> Unit) {

        callback(Unit)

    }

}
