/*
 * Supplies a new NegotiatedBillExecutor on every invoke, from a singleton function object.
 */
package br.com.torlalin.cleanversion.search

internal object NegotiatedBillsSearchExecutor : () -> NegotiatedBillExecutor {
    override fun invoke(): NegotiatedBillExecutor = NegotiatedBillExecutor()
}
