/*
 * Loads the user's bills once the observing lifecycle is created and publishes the outcome as view
 * states. On ON_CREATE it emits LoadingStart, asks the repository for summarized bills, and then
 * emits InvoiceRetrieved with either the bill that has the latest dueDate or null on failure.
 * start runs only after the view model is added as a lifecycle observer. Screens subscribe through
 * observeViewState.
 */
package br.com.torlalin.cleanversion.consumption

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import br.com.torlalin.cleanversion.bill.model.DetailedBill
import br.com.torlalin.cleanversion.bill.v4.repository.UserBillsDataSource
import br.com.torlalin.cleanversion.util.SimpleCallback

class MinuteConsumptionViewModel(private val repository: UserBillsDataSource) : ViewModel(), LifecycleObserver {
    private val viewStateEvent = MutableLiveData<ViewState>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun start() {
        // Assigning value must happen on the main thread, so the repository callbacks must also be
        // delivered there.
        viewStateEvent.value = ViewState.LoadingStart
        repository.summarized(object: SimpleCallback<List<DetailedBill>> {
            override fun onResponse(response: List<DetailedBill>) {
                // maxBy gives null for an empty list, so an empty response is reported as
                // InvoiceRetrieved(null), just like a failure.
                val bill = response.maxBy { it.dueDate }
                viewStateEvent.value = ViewState.InvoiceRetrieved(bill)
            }
        }, Runnable {
            viewStateEvent.value = ViewState.InvoiceRetrieved(null)
        })
    }

    fun observeViewState(owner: LifecycleOwner, observer: Observer<ViewState>) {
        viewStateEvent.observe(owner, observer)
    }
}
