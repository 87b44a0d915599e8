/*
 * Declares the search source contract and assembles the active sources. Sources reply through a
 * callback with a nullable section list and a nullable Throwable; available() puts the feature
 * source first and appends the FAQ source only when its feature flag is on.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

interface SearchRepository {
    fun search(term: String, callback: (List<SearchSection>?, Throwable?) -> Unit)
    fun suggested(callback: (List<SearchSection>?, Throwable?) -> Unit)

    companion object {

        fun available(
            featuresCatalog: IFeatureCatalog,
            suggestionsCatalog: IFeatureCatalog
        ): List<SearchRepository> {

            val repositories = mutableListOf<SearchRepository>(
                FeatureSearchRepository(catalog = featuresCatalog, suggestionsCatalog = suggestionsCatalog)
            )

            if (FeatureFlagInteractor.isFeatureFlagEnabled("home.search.faq.android")) {
                repositories.add(FaqSearchRepository())
            }

            return repositories
        }
    }
}
