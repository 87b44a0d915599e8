/*
 * Search screen content: sections plus an empty-view flag; empty() has neither.
 */
package br.com.torlalin.cleanversion.search

data class SearchContent(val sections: List<SearchSection>, val showsEmptyView: Boolean = false) {

    companion object {
        fun empty() = SearchContent(sections = emptyList())
    }
}
