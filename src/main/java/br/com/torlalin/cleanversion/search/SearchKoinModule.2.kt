package br.com.torlalin.cleanversion.search

import android.content.Context
import br.com.torlalin.cleanversion.search.FeatureDirectors.*

internal fun searchFeaturesCatalog(context: Context): FeatureCatalog = catalog(context) {
    // Each feature is registered through its search entry, with the lambda's own receiver passed
    // as the argument.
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
 * Runs the block against a new builder bound to context, then builds it, so every call gets its
 * own builder.
 */
private fun catalog(
    context: Context,
    lambda: FeatureCatalogBuilder.() -> Unit,
) = FeatureCatalogBuilder(context).also(lambda).build()

/**
 * Only four features appear here, each registered through its suggestion entry rather than search.
 */
internal fun suggestionsCatalog(context: Context) = catalog(context) {
    createFeature { DigitalInvoiceSecondCopy.suggestion(this) }
    createFeature { Troubleshooting.suggestion(this) }
    createFeature { ExtraPackages.suggestion(this) }
    createFeature { Profile.suggestion(this) }
}
