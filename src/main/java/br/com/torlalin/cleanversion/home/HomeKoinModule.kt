/*
 * Declares the Koin definitions for the home area: two view models that each get a bill repository
 * from BillRepository.createForBillCaches(), and one FeatureCatalog of six features built from the
 * Android context. The catalog is registered under a name qualifier.
 */
package br.com.torlalin.cleanversion.home

import android.content.Context
import br.com.torlalin.cleanversion.bill.v4.repository.BillRepository
import br.com.torlalin.cleanversion.consumption.MinuteConsumptionViewModel
import br.com.torlalin.cleanversion.home.carousel.invoice.InvoiceCarouselViewModel
import br.com.torlalin.cleanversion.search.FeatureCatalog
import br.com.torlalin.cleanversion.search.FeatureCatalogBuilder
import br.com.torlalin.cleanversion.search.FeatureDirectors
import org.koin.android.ext.koin.androidContext
import org.koin.android.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

object HomeKoinModule{

    /**
     * Built once, when HomeKoinModule is first accessed.
     */
    val module  = module {

        // Koin runs this lambda whenever it creates a new instance, so each view model instance
        // gets its own createForBillCaches() call.
        viewModel {
            InvoiceCarouselViewModel(repository = BillRepository.createForBillCaches())
        }

        viewModel {
            MinuteConsumptionViewModel(repository = BillRepository.createForBillCaches())
        }

        // One instance per Koin container, created on first request. Callers must ask for it with
        // this exact qualifier string. androidContext() fails unless Koin was started with an
        // Android context.
        single<FeatureCatalog>(named("facilities_feature_catalog")) {
            facilitiesCatalog(androidContext())
        }
    }

    /**
     * Runs the receiver lambda on a fresh builder and then calls build(), so only features added
     * inside the lambda reach the catalog.
     */
    private fun catalog(context: Context, lambda: FeatureCatalogBuilder.() -> Unit): FeatureCatalog =
        FeatureCatalogBuilder(context).apply(lambda).build()

    private fun facilitiesCatalog(context: Context) =
        catalog(context) {
            createFeature(FeatureDirectors.DigitalInvoice::facilities)
            createFeature(FeatureDirectors.DigitalInvoiceSecondCopy::facilities)
            createFeature(FeatureDirectors.MyAttendance::facilities)
            createFeature(FeatureDirectors.PaymentMethods::facilities)
            createFeature(FeatureDirectors.ExtraPackages::facilities)
            createFeature(FeatureDirectors.WhatsAppAttendance::facilities)
        }
}
