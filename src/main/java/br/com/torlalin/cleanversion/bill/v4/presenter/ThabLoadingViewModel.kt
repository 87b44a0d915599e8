/*
 * Once the observed lifecycle reaches ON_CREATE, decides whether the user sees the thab or the
 * invoice and publishes that choice as one of two LiveData events. In the cached repository's
 * getThab callback, a null result tags an analytics error and goes to the invoice. A result whose
 * shouldShowInvoice is true also goes to the invoice. Any other result sends its thab to the thab
 * screen. Mutable fields stay private behind read-only LiveData, so only this class emits.
 */
package br.com.torlalin.cleanversion.bill.v4.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.thab.analytics.ThabAnalytics
import br.com.torlalin.cleanversion.thab.model.Thab
import br.com.torlalin.cleanversion.thab.model.ThabResult
import br.com.torlalin.cleanversion.thab.source.cache.InvoiceAccessCachedRepository
import br.com.torlalin.cleanversion.util.eventLiveData

class ThabLoadingViewModel : ViewModel(), LifecycleObserver {

    private val _redirectToThabEvent: MutableLiveData<Thab> = eventLiveData<Thab>()
    val redirectToThab: LiveData<Thab> = _redirectToThabEvent

    private val _redirectToInvoiceEvent: MutableLiveData<Unit> = eventLiveData<Unit>()
    val redirectToInvoice: LiveData<Unit> = _redirectToInvoiceEvent

    /**
     * Runs on every ON_CREATE of each lifecycle this is added to, so a recreated activity that
     * registers the retained view model again triggers another getThab lookup.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun start() {
        InvoiceAccessCachedRepository.getInstance()
            .getThab { result: ThabResult? ->

                if (result == null) {
                    // On failure the user is forwarded to the invoice
                    tagThabError()
                    _redirectToInvoiceEvent.value = Unit
                } else {

                    if (result.shouldShowInvoice()) {

                        _redirectToInvoiceEvent.value = Unit
                    }
                    else {

                        _redirectToThabEvent.value = result.thab
                    }
                }
            }
    }

    /**
     * Uses the application context rather than an activity, so the view model holds no screen
     * reference.
     */
    private fun tagThabError() {

        val context = CleanVersionApplicationConfig.getApplicationContext()

        ThabAnalytics.getInstance(context).let {
            it.tagEvent("THAB: ScreenViewError View")
        }
    }
}
