/*
 * Supplies the list-of-stores id as the FeatureId.LIST_OF_STORES constant's name.
 */
package br.com.torlalin.cleanversion.search

internal object ListOfStoresSearchId : () -> String {
    override fun invoke() = FeatureId.LIST_OF_STORES.name
}
