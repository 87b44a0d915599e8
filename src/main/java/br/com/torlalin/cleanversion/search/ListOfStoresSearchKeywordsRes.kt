/*
 * Supplies the string-array resource id holding the list-of-stores search keywords.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object ListOfStoresSearchKeywordsRes : () -> Int {
    override fun invoke() = R.array.feature_keywords_list_of_stores
}
