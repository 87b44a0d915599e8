/*
 * Base type for requests that deliver a result of type T through a callback.
 */
package br.com.torlalin.cleanversion.home.presenter

abstract class NotificationRequest<T> {
    abstract fun execute(callback: (T) -> Unit)
}
