package br.com.torlalin.cleanversion.search

import br.com.torlalin.analytics.AnalyticsAPI
import br.com.torlalin.cleanversion.home.view.facilities.FacilitiesCarouselViewModel

import org.koin.android.ext.koin.androidContext
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

object SearchKoinModule {
    @JvmStatic
    val searchModule = module {
        // Both catalogs have the same type, so only these names tell them apart; lookups must use
        // the exact strings.
        single<FeatureCatalog>(named("search_feature_catalog")) {
            searchFeaturesCatalog(androidContext())
        }
        single<FeatureCatalog>(named("suggestions_search_feature_catalog")) {
            suggestionsCatalog(androidContext())
        }
        // One shared instance, so the mutable searchState set through one holder is seen by every
        // other.
        single<SearchAnalytics>(named("search_analytics")) {
            SearchAnalytics(androidContext(), AnalyticsAPI.getDefaultTracker())
        }
        single<SearchRepository>(named("search_repository")) {
            CompositeSearchRepository(
                SearchRepository.available(
                    get<IFeatureCatalog>(named("search_feature_catalog")),
                    get<IFeatureCatalog>(named("suggestions_search_feature_catalog"))
                )
            )
        }
        factory(named("search_debounce_time")) {
            1000L
        }
        viewModel {
            SearchViewModel(
                analytics = get<SearchAnalytics>(named("search_analytics")),
                repository = get<SearchRepository>(named("search_repository"))
            )
        }
        viewModel {
            // This module does not declare facilities_feature_catalog, so another loaded module
            // must provide it.
            FacilitiesCarouselViewModel(featureCatalog = get<FeatureCatalog>(named("facilities_feature_catalog")))
        }
    }
}
