/*
 * Supplies a new BillByEmailExecutor on every call for invoice-by-email search.
 */
package br.com.torlalin.cleanversion.search

internal object InvoiceByEmailSearchExecutor : () -> BillByEmailExecutor {
    override fun invoke() = BillByEmailExecutor()
}
