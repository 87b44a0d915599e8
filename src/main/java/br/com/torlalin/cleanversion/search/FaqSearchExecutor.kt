/*
 * Supplies the FAQ search executor, constructing a new FAQExecutor on every call.
 */
package br.com.torlalin.cleanversion.search

internal object FaqSearchExecutor : () -> FAQExecutor {
    override fun invoke() = FAQExecutor()
}
