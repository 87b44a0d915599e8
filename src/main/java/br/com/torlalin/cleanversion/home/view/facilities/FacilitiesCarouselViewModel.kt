/*
 * Builds the carousel's items from the feature catalog, publishes them through LiveData, and maps
 * tapped items to analytics events. When the observed lifecycle reaches ON_CREATE, it posts the
 * catalog's current features at once. It then asks the cached invoice repository whether the
 * invoice can be accessed, passes the answer to the second-copy validator and posts a rebuilt
 * list. Observers can therefore receive two lists.
 */
package br.com.torlalin.cleanversion.home.view.facilities

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import br.com.torlalin.analytics.AnalyticsAPI
import br.com.torlalin.cleanversion.search.FeatureCatalog
import br.com.torlalin.cleanversion.search.FeatureId
import br.com.torlalin.cleanversion.search.InvoiceSecondCopyStatusValidator
import br.com.torlalin.cleanversion.thab.source.cache.InvoiceAccessCachedRepository

class FacilitiesCarouselViewModel(private val featureCatalog: FeatureCatalog) :
    ViewModel(),
    LifecycleObserver {

    /**
     * Keys are FeatureId names, compared with FacilitiesItemDescription.id; tapped items with
     * other ids send no event.
     */
    private val eventByFeatureId = mapOf(
        FeatureId.DIGITAL_INVOICE.name to "Home: BillCard Tap",
        FeatureId.DIGITAL_INVOICE_SECOND_COPY.name to "Home: SecondBillButton Tap",
        FeatureId.WHATSAPP_ATTENDANCE.name to "Home: WhatsAppButton Tap",
        FeatureId.EXTRA_PACKAGES.name to "Home: ExtraInternetCard Tap",
        FeatureId.POINTS_SERVICE.name to "Home: VASCard Tap",
        FeatureId.PAYMENT_METHOD.name to "Home: PaymentMethodCard Tap"
    )
    private val itemsEvent = MutableLiveData<List<FacilitiesItemDescription>>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun start() {

        itemsEvent.value = items()

        // The list is rebuilt after the availability change so that it reflects the new catalog
        // state.
        InvoiceAccessCachedRepository.getInstance().canAccessInvoice {
            InvoiceSecondCopyStatusValidator.changeAvailabilityForSearch(it)
            itemsEvent.value = items()
        }
    }

    fun items(): List<FacilitiesItemDescription> =
        featureCatalog.availableFeatures.map {
            FacilitiesItemDescription(it.id, it.iconId, it.name, it.executor)
        }

    fun onItemSelected(item: FacilitiesItemDescription) {
        eventByFeatureId[item.id]?.let {
            // The event is tagged with its name only and null extra data.
            AnalyticsAPI.getDefaultTracker().tagEvent(it, null)
        }
    }
    fun observeItemsEvent(owner: LifecycleOwner, observer: Observer<List<FacilitiesItemDescription>>) =
        itemsEvent.observe(owner, observer)
}
