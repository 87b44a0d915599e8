/*
 * Supplies a new ListOfStoresExecutor on every call for list-of-stores search.
 */
package br.com.torlalin.cleanversion.search

internal object ListOfStoresSearchExecutor : () -> ListOfStoresExecutor {
    override fun invoke() = ListOfStoresExecutor()
}
