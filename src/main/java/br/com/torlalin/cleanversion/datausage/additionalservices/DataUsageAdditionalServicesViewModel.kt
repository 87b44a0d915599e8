/*
 * Holds the screen state in LiveData and loads services from the data source when its observed
 * lifecycle reaches ON_CREATE. It publishes loading first, then success for a non-empty result or
 * empty otherwise. The fragment only observes this state and never sets it.
 */
package br.com.torlalin.cleanversion.datausage.additionalservices

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import br.com.torlalin.cleanversion.datausage.additionalservices.datasource.AdditionalServicesDataSource
import br.com.torlalin.cleanversion.datausage.additionalservices.model.AdditionalService

class DataUsageAdditionalServicesViewModel(
    private val repository: AdditionalServicesDataSource = AdditionalServicesDataSource.create()
) : ViewModel(), LifecycleObserver {
    private val additionalServices: MutableLiveData<AdditionalServicesViewState> = MutableLiveData()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun start() {
        // Loading is published before the request, so observers see it until the callback reports
        // a result.
        additionalServices.value = AdditionalServicesViewState.LoadingServicesViewState
        // The callback assigns value directly, and LiveData allows that only on the main thread.
        repository.getAdditionalServices { value: List<AdditionalService> ->
            if (value.isNotEmpty()) {
                additionalServices.value = AdditionalServicesViewState.SuccessConsumptionViewState(value)
            } else {
                additionalServices.value = AdditionalServicesViewState.EmptyServicesViewState
            }
        }
    }

    /**
     * LiveData replays the latest state to a new observer, so a recreated view gets the current
     * state at once.
     */
    fun observeViewState(owner: LifecycleOwner, observer: Observer<AdditionalServicesViewState>) {
        additionalServices.observe(owner, observer)
    }
}
