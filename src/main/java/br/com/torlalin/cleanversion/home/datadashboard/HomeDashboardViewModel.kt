/*
 * Holds the data-consumption request's state and exposes it through LiveData. A fetch publishes
 * Loading at once, then Success with converted details or Error from the repository's callbacks.
 * start() triggers the fetch on ON_CREATE of the lifecycle the ViewModel is added to.
 */
package br.com.torlalin.cleanversion.home.datadashboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import br.com.torlalin.cleanversion.home.datadashboard.dataconsumption.DataConsumptionDetails
import br.com.torlalin.cleanversion.home.datadashboard.dataconsumption.DataConsumptionRepository

/**
 * Every constructor parameter has a default, so Kotlin emits a no-arg constructor, which the
 * default ViewModelProviders factory needs.
 */
class HomeDashboardViewModel(
    private val consumptionRepository: DataConsumptionRepository = DataConsumptionRepository()
) :
    ViewModel(), LifecycleObserver {

    private val consumptionState = MutableLiveData<ConsumptionViewState>()


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun start() {
        fetchConsumptionData()
    }

    fun fetchConsumptionData() {
        // setValue requires the main thread, so the repository callbacks must be invoked there.
        consumptionState.value = ConsumptionViewState.LoadingConsumptionViewState
        consumptionRepository.requestDataConsumption(
            {
                val converted = DataConsumptionDetails.valueOf(it)
                consumptionState.value =
                    ConsumptionViewState.SuccessConsumptionViewState(converted)
            },
            {
                consumptionState.value = ConsumptionViewState.ErrorConsumptionViewState

            }
        )
    }

    fun observeConsumptionState(
        owner: LifecycleOwner,
        observer: Observer<ConsumptionViewState>
    ) {
        // LiveData hands its latest value to each newly active observer, so a late subscriber
        // still sees the current state.
        consumptionState.observe(
            owner,
            observer
        )
    }
}
