/*
 * Supplies a new CreditsPurchaseExecutor on each invoke, so no executor instance is kept between
 * calls.
 */
package br.com.torlalin.cleanversion.search

object CreditsPurchaseSearchExecutor : () -> CreditsPurchaseExecutor {
    override fun invoke(): CreditsPurchaseExecutor = CreditsPurchaseExecutor()
}
