/*
 * Serves feature search from two catalogs: a search filters the main catalog by keyword, and
 * suggestions list the second catalog unfiltered. Each answer goes to the callback as either
 * sections or an error.
 */
package br.com.torlalin.cleanversion.search

class FeatureSearchRepository(
    private val catalog: IFeatureCatalog,
    private val suggestionsCatalog: IFeatureCatalog
) : SearchRepository {
    override fun search(term: String, callback: (List<SearchSection>?, Throwable?) -> Unit) {
        try {
            val resultItems = fetchMatchingFeatures(term)
            // When nothing matches, the callback gets an empty list, not an empty FEATURE_RESULTS
            // section.
            if (resultItems.isEmpty()) callback(emptyList(), null)
            else callback(listOf(SearchSection(SectionType.FEATURE_RESULTS, resultItems)), null)
        } catch (ex: Throwable) {
            callback(null, ex)
        }
    }

    private fun fetchMatchingFeatures(term: String): List<FeatureSearchResult> {
        return catalog.availableFeatures.filter {
            it.matchesKeyWord(term)
        }.map { FeatureSearchResult(it) }.sortedBy { it.description() }
    }

    override fun suggested(callback: (List<SearchSection>?, Throwable?) -> Unit) {
        val items = suggestionsCatalog.availableFeatures.map { FeatureSearchResult(it) }
        callback(listOf(SearchSection(SectionType.SUGGESTED, items)), null)
    }
}
