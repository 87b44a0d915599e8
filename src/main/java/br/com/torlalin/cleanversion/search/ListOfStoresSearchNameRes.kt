/*
 * Supplies the string resource id used as the list-of-stores feature name.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object ListOfStoresSearchNameRes : () -> Int {
    override fun invoke() = R.string.feature_name_list_of_stores
}
