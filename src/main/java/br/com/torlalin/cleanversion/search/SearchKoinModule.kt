/*
 * Builds the Koin module for search. It holds two feature catalogs assembled from FeatureDirectors
 * entries, a search analytics singleton, a composite repository over both catalogs, a debounce
 * value and two view models. Each catalog comes from running a configuration block on a fresh
 * FeatureCatalogBuilder and then calling build. Definitions are keyed by named qualifiers, so
 * consumers must ask with exactly the same name strings. The repository looks up both catalog
 * qualifiers, so renaming either definition breaks its resolution.
 */
package br.com.torlalin.cleanversion.search

import android.content.Context
import br.com.torlalin.analytics.AnalyticsAPI
import br.com.torlalin.cleanversion.home.view.facilities.FacilitiesCarouselViewModel
import br.com.torlalin.cleanversion.search.FeatureDirectors.PointsService
import br.com.torlalin.cleanversion.search.FeatureDirectors.DigitalInvoice
import br.com.torlalin.cleanversion.search.FeatureDirectors.DigitalInvoiceSecondCopy
import br.com.torlalin.cleanversion.search.FeatureDirectors.PaymentMethods
import br.com.torlalin.cleanversion.search.FeatureDirectors.Coverage
import br.com.torlalin.cleanversion.search.FeatureDirectors.DataConsumption
import br.com.torlalin.cleanversion.search.FeatureDirectors.DueDate
import br.com.torlalin.cleanversion.search.FeatureDirectors.SelfHealing
import br.com.torlalin.cleanversion.search.FeatureDirectors.FAQ
import br.com.torlalin.cleanversion.search.FeatureDirectors.InvoiceByEmail
import br.com.torlalin.cleanversion.search.FeatureDirectors.NegotiatedBills
import br.com.torlalin.cleanversion.search.FeatureDirectors.ListOfStores
import br.com.torlalin.cleanversion.search.FeatureDirectors.MyAttendance
import br.com.torlalin.cleanversion.search.FeatureDirectors.AppboyNotifications
import br.com.torlalin.cleanversion.search.FeatureDirectors.ActivePackages
import br.com.torlalin.cleanversion.search.FeatureDirectors.ExtraPackages
import br.com.torlalin.cleanversion.search.FeatureDirectors.Profile
import br.com.torlalin.cleanversion.search.FeatureDirectors.Promotion
import br.com.torlalin.cleanversion.search.FeatureDirectors.CreditsPurchase
import br.com.torlalin.cleanversion.search.FeatureDirectors.Troubleshooting
import br.com.torlalin.cleanversion.search.FeatureDirectors.ChangePlan
import br.com.torlalin.cleanversion.search.FeatureDirectors.WhatsAppOptin
import br.com.torlalin.cleanversion.search.FeatureDirectors.WhatsAppAttendance

import org.koin.android.ext.koin.androidContext
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

object SearchKoinModule {
    @JvmStatic
    val searchModule = module {
        // A single is created once, on first request, and then reused. androidContext() only works
        // if Koin was started with an Android context.
        single<FeatureCatalog>(named("search_feature_catalog")) {
            searchFeaturesCatalog(androidContext())
        }
        single<FeatureCatalog>(named("suggestions_search_feature_catalog")) {
            suggestionsCatalog(androidContext())
        }
        // As a single, every holder shares one SearchAnalytics, so a searchState set through one
        // injection point is seen by all of them.
        single<SearchAnalytics>(named("search_analytics")) {
            SearchAnalytics(androidContext(), AnalyticsAPI.getDefaultTracker())
        }
        // The two catalogs are fetched by their qualifiers and passed to
        // SearchRepository.available, whose result is wrapped in CompositeSearchRepository.
        single<SearchRepository>(named("search_repository")) {
            CompositeSearchRepository(
                SearchRepository.available(
                    get<FeatureCatalog>(named("search_feature_catalog")),
                    get<FeatureCatalog>(named("suggestions_search_feature_catalog"))
                )
            )
        }
        // A factory runs its block on every request, returning the Long 1000. Consumers must ask
        // for it with this qualifier, since it has no distinct type.
        factory(named("search_debounce_time")) {
            1000L
        }
        // The view model gets the shared analytics and repository singletons, resolved by the same
        // qualifiers they were registered under.
        viewModel {
            SearchViewModel(
                analytics = get<SearchAnalytics>(named("search_analytics")),
                repository = get<SearchRepository>(named("search_repository"))
            )
        }
        // Resolution needs a FeatureCatalog registered under facilities_feature_catalog in the
        // same Koin container when this view model is created.
        viewModel {
            FacilitiesCarouselViewModel(featureCatalog = get<FeatureCatalog>(named("facilities_feature_catalog")))
        }
    }
}

/**
 * Builds the search catalog by calling createFeature once per director, and each block passes its
 * receiver to that director's search function. The entries are added to the builder in the order
 * written here.
 */
internal fun searchFeaturesCatalog(context: Context): FeatureCatalog = catalog(context) {
    createFeature { PointsService.search(this) }
    createFeature { DigitalInvoice.search(this) }
    createFeature { DigitalInvoiceSecondCopy.search(this) }
    createFeature { PaymentMethods.search(this) }
    createFeature { Coverage.search(this) }
    createFeature { DataConsumption.search(this) }
    createFeature { DueDate.search(this) }
    createFeature { SelfHealing.search(this) }
    createFeature { FAQ.search(this) }
    createFeature { InvoiceByEmail.search(this) }
    createFeature { NegotiatedBills.search(this) }
    createFeature { ListOfStores.search(this) }
    createFeature { MyAttendance.search(this) }
    createFeature { AppboyNotifications.search(this) }
    createFeature { ActivePackages.search(this) }
    createFeature { ExtraPackages.search(this) }
    createFeature { Profile.search(this) }
    createFeature { Promotion.search(this) }
    createFeature { CreditsPurchase.search(this) }
    createFeature { Troubleshooting.search(this) }
    createFeature { ChangePlan.search(this) }
    createFeature { WhatsAppOptin.search(this) }
    createFeature { WhatsAppAttendance.search(this) }
}

/**
 * also runs the configuration block on the new builder and then returns the builder itself, so
 * build() is called after every createFeature has run.
 */
private fun catalog(
    context: Context,
    lambda: FeatureCatalogBuilder.() -> Unit,
) = FeatureCatalogBuilder(context).also(lambda).build()

/**
 * Builds a smaller catalog from only four directors, using their suggestion functions instead of
 * search. It is registered as the suggestions catalog that the composite repository receives
 * second.
 */
internal fun suggestionsCatalog(context: Context) = catalog(context) {
    createFeature { DigitalInvoiceSecondCopy.suggestion(this) }
    createFeature { Troubleshooting.suggestion(this) }
    createFeature { ExtraPackages.suggestion(this) }
    createFeature { Profile.suggestion(this) }
}
