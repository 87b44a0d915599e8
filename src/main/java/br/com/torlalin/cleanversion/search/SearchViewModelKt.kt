package br.com.torlalin.cleanversion.search

/**
 * Also true for an empty list; returns false at the first section with items.
 */
fun List<SearchSection>.emptyResults(): Boolean {
    forEach {
        if (it.items.isNotEmpty()) {
            return false
        }
    }
    return true
}
