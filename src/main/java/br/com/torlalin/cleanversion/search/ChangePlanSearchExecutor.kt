/*
 * Supplies a new ChangePlanExecutor on each invoke, so no executor instance is kept between calls.
 */
package br.com.torlalin.cleanversion.search

object ChangePlanSearchExecutor : () -> ChangePlanExecutor {
    override fun invoke(): ChangePlanExecutor = ChangePlanExecutor()
}
