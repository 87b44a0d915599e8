/*
 * Loads the user's summarized bills when the observing lifecycle reaches ON_CREATE and publishes
 * the outcome as ViewState values. Bills are sorted by due date, turned into carousel items, and
 * paired with the index to show first; a failure publishes an empty card list at index 0. The view
 * has to register this object as a lifecycle observer for loading to start, and subscribe through
 * observeViewState.
 */
package br.com.torlalin.cleanversion.home.carousel.invoice

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import br.com.torlalin.cleanversion.bill.chart.ChartPointStatus
import br.com.torlalin.cleanversion.bill.model.DetailedBill
import br.com.torlalin.cleanversion.bill.v4.repository.UserBillsDataSource
import br.com.torlalin.cleanversion.util.SimpleCallback

class InvoiceCarouselViewModel(private val repository: UserBillsDataSource) : ViewModel(), LifecycleObserver {

    private val viewStateEvent = MutableLiveData<ViewState>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun start() {
        // Values are set with setValue, so the repository callbacks must arrive on the main
        // thread.
        viewStateEvent.value = ViewState.LoadingStart
        repository.summarized(
            object : SimpleCallback<List<DetailedBill>> {
                override fun onResponse(response: List<DetailedBill>) {
                    val bills = response.sortedBy { it.dueDate }
                    viewStateEvent.value = ViewState.CardsLoaded(
                        currentIndex = getIndexForSelection(bills),
                        cards = bills.map { DetailedBillToCarouselItemAdapter.create(it) }
                    )
                }
            },
            Runnable {
                viewStateEvent.value = ViewState.CardsLoaded(0, cards = emptyList())
            }
        )
    }

    /**
     * Picks the last overdue bill in due-date order, else the last bill. For example, statuses
     * [PAID, OVERDUE, OVERDUE, PAID] give 2, and four bills with none overdue give 3. An overdue
     * bill whose due date equals Long.MAX_VALUE is never chosen.
     */
    private fun getIndexForSelection(detailedBills: List<DetailedBill>): Int {
        if (detailedBills.isEmpty()) return 0
        var overdueIndex = detailedBills.size - 1

        detailedBills.forEachIndexed { index, bill ->
            val dueDate = bill.dueDate
            if (ChartPointStatus.OVERDUE == bill.paymentStatus && dueDate < Long.MAX_VALUE) {
                overdueIndex = index
            }
        }

        return overdueIndex
    }

    fun observeViewState(owner: LifecycleOwner, observer: Observer<ViewState>) {
        viewStateEvent.observe(owner, observer)
    }
}
