/*
 * Drives the screen by recording each user step with the tracker and sending the bill request
 * through the repository. It works out the month and year of the last closed invoice and posts
 * progress and outcome as states that the activity observes. The send is asynchronous, and the
 * result arrives through a repository callback.
 */
package br.com.torlalin.cleanversion.bill.fallback

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import br.com.torlalin.cleanversion.base.BaseRepository
import br.com.torlalin.cleanversion.bill.model.SecondCopyBill
import br.com.torlalin.cleanversion.bill.v3.repository.BillRepository
import br.com.torlalin.cleanversion.remote.domain.RemoteError
import br.com.torlalin.cleanversion.util.eventLiveData
import br.com.torlalin.cleanversion.util.UserPreferences

class BillFallbackViewModel(
    private val repository: BillRepository,
    private val dateProvider: DateProvider,
    private val monthCalculator: InvoiceMonthCalculator,
    private val analytics: BillFallbackTracker
) : ViewModel(), LifecycleObserver {

    /**
     * Only this class writes states, and the activity reads them through observeViewStates.
     */
    private val viewStateEvent: MutableLiveData<BillFallbackViewState> = eventLiveData()

    /**
     * Re-read from the cached user on every access, so it picks up an email changed on the profile
     * screen. It is the empty string when there is no cached user or billing email.
     */
    val userEmail get() = UserPreferences.getInstance().loadCachedUser()?.billingEmail ?: ""

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun start() {
        analytics.trackViewStart()
    }

    fun onSendSecondBillConfirmed() {
        analytics.trackSendEmailConfirmed()
        // A last closed month later than the current one (Nov/Dec seen in Jan/Feb) is of last year.
        val month = monthCalculator.lastClosedInvoiceMonth()
        // Example: a month of 12 while currentMonth() is 1 gives currentYear() - 1, and a month of
        // 4 while it is 5 keeps currentYear().
        val year = dateProvider.currentYear() - if (month > dateProvider.currentMonth()) 1 else 0
        val bill = SecondCopyBill.invoiceForMonthAndYear(month, year)

        // Set before the request starts, so the progress bar shows while waiting.
        viewStateEvent.value = BillFallbackViewState.LOADING_START

        repository.sendSecondBill(bill, object : BaseRepository.RepositoryCallback<Void> {
            // The response body is ignored, and only the arrival of a result counts as success.
            override fun onResult(responseModel: Void?) {
                analytics.trackEmailSendSuccess()
                // Setting value is a main-thread operation, so this callback must arrive on the
                // main thread. LOADING_STOP goes out first so the bar hides before the dialog.
                viewStateEvent.value = BillFallbackViewState.LOADING_STOP
                viewStateEvent.value = BillFallbackViewState.EMAIL_SENT_SUCCESS
            }

            // Error details are dropped, and every failure leads to the same error state.
            override fun onError(error: RemoteError?) {
                analytics.trackEmailSendError()
                viewStateEvent.value = BillFallbackViewState.LOADING_STOP
                viewStateEvent.value = BillFallbackViewState.EMAIL_SEND_ERROR
            }
        })
    }

    fun observeViewStates(owner: LifecycleOwner, observer: Observer<BillFallbackViewState>) =
        viewStateEvent.observe(owner, observer)

    fun onSendEmailButtonClicked() {
        analytics.trackConfirmationDialogStart()
    }

    fun onChangeEmailSelected() {
        analytics.trackChangeEmailSelected()
    }

    fun onConfirmationCancelSelected() {
        analytics.trackEmailSendCancelled()
    }
}
