/*
 * Groups the results shown under one section kind.
 */
package br.com.torlalin.cleanversion.search

data class SearchSection(val type: SectionType, val items: List<SearchResult>)
