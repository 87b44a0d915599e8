/*
 * Drives the reactivation screen by publishing ViewState values through LiveData. When the owning
 * lifecycle reaches ON_CREATE, start picks one initial state from the line's suspension and
 * eligibility. Confirming reactivation emits LoadingStart and then one of three outcomes from the
 * repository callbacks. start runs only if this ViewModel is registered as a lifecycle observer.
 */
package br.com.torlalin.cleanversion.trustful.reactivation.v2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import br.com.torlalin.cleanversion.trustfulreactivation.notification.TrustfulReactivationInfo

class TrustfulReactivationViewModel(
    private val reactivationData: TrustfulReactivationInfo,
    private val repository: TrustfulReactivationRepository
) : ViewModel(), LifecycleObserver {

    private val viewStateEvent = MutableLiveData<ViewState>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun start() {
        // The order matters: a line that is not suspended is reported as already active whatever
        // its eligibility.
        val state: ViewState = when {
            !reactivationData.isSuspended() -> ViewState.AlreadyActiveLineReceived
            reactivationData.isEligible() -> ViewState.EligibleLineReceived
            else -> ViewState.IneligibleLineReceived
        }
        viewStateEvent.value = state
    }

    fun onReactivationConfirmed() {
        viewStateEvent.value = ViewState.LoadingStart
        // Each callback assigns value, which LiveData allows only on the main thread.
        repository.reactivateLine(
            { viewStateEvent.value = ViewState.ReactivationSuccess },
            { viewStateEvent.value = ViewState.ReactivationSuccessWithAutomaticDebit },
            { viewStateEvent.value = ViewState.ReactivationError }
        )
    }

    fun observeViewState(owner: LifecycleOwner, observer: Observer<ViewState>) {
        viewStateEvent.observe(owner, observer)
    }
}
