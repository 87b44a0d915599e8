/*
 * Drives the bill-by-email opt-in screen. On lifecycle create it loads the account holder's email
 * and then the opt-in status, and later it turns the opt-in on or off through the repository.
 * Every outcome is posted as a BillByEmailViewState to viewStateLiveData, which the screen reads
 * through viewState, and analytics events are tracked along each path. Steps are chained through
 * callbacks: the email lookup finishes before the status request, and activation updates the user
 * email first when the typed one differs. Each error state carries a retry lambda that restarts
 * from the step that failed.
 */
package br.com.torlalin.cleanversion.billbyemail.v2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import br.com.torlalin.cleanversion.billbyemail.v2.BillByEmailViewState.ActivationSuccess
import br.com.torlalin.cleanversion.billbyemail.v2.BillByEmailViewState.DeactivationSuccess
import br.com.torlalin.cleanversion.billbyemail.v2.BillByEmailViewState.InitialStatusError
import br.com.torlalin.cleanversion.billbyemail.v2.BillByEmailViewState.InitialStatusLoading
import br.com.torlalin.cleanversion.billbyemail.v2.BillByEmailViewState.InitialStatusSuccess
import br.com.torlalin.cleanversion.billbyemail.v2.BillByEmailViewState.InvalidEmailError
import br.com.torlalin.cleanversion.billbyemail.v2.BillByEmailViewState.StatusUpdateError
import br.com.torlalin.cleanversion.billbyemail.v2.BillByEmailViewState.StatusUpdateLoading

class BillByEmailViewModel(private val repository: BillByEmailRepository, internal val analytics: BillByEmailAnalytics) :
    ViewModel(), LifecycleObserver {

    /**
     * Stays null unless the lookup reports an account-holder email; activation compares against
     * it, and deactivation sends it unchanged, so a null here reaches setOptInStatus.
     */
    private var accountHolderEmail: String? = null
    internal val viewStateLiveData = MutableLiveData<BillByEmailViewState>()

    val viewState: LiveData<BillByEmailViewState>
        get() = viewStateLiveData

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun start() {
        fetchData()
    }

    /** Fetches the account holder's user email and then the bill by email opt-in status.
     * Switches the view to the loading state.
     * Handles possible errors with a try-again option. */
    internal fun fetchData() {
        analytics.trackLoadingView()
        // postValue lets repository callbacks on any thread update the state, with the value
        // delivered later on the main thread.
        viewStateLiveData.postValue(InitialStatusLoading)
        // The status request is passed as the continuation, so it runs only after the email lookup
        // succeeds.
        requestAccountHolderEmail(this::requestBillByEmailActivationStatus)
    }

    private fun requestAccountHolderEmail(then: () -> Unit) {
        repository.findUserEmail(
            onSuccess = { userEmail ->
                if (userEmail.accountHolder) {
                    // A non-holder email is ignored and the previous value is kept, so the success
                    // state may carry null.
                    accountHolderEmail = userEmail.email
                }
                then()
            },
            onError = {
                analytics.trackError()
                viewStateLiveData.postValue(
                    InitialStatusError(
                        tryAgain = {
                            analytics.trackTryAgain()
                            fetchData()
                        }
                    )
                )
            }
        )
    }

    /**
     * Reads accountHolderEmail when the status arrives; its retry repeats only this request, not
     * the email lookup.
     */
    internal fun requestBillByEmailActivationStatus() {
        repository.findStatus(
            onSuccess = { isActive ->
                analytics.trackHomeScreenView(isActive)
                viewStateLiveData.postValue(InitialStatusSuccess(isActive, accountHolderEmail))
            },
            onError = {
                analytics.trackError()
                viewStateLiveData.postValue(
                    InitialStatusError(
                        tryAgain = {
                            analytics.trackTryAgain()
                            requestBillByEmailActivationStatus()
                        }
                    )
                )
            }
        )
    }

    /** Sets the bill by email feature to ACTIVE status for this user, updating the user email first when it differs. */
    fun activateBillByEmail(email: String) {
        // Invalid input returns before any loading state or analytics event.
        if (EmailAddress(email).isInvalid()) {
            viewStateLiveData.postValue(InvalidEmailError)
            return
        }
        viewStateLiveData.postValue(StatusUpdateLoading)
        analytics.trackEnableButtonTap()
        val emailMustBeUpdated = email != accountHolderEmail
        if (emailMustBeUpdated) {
            updateUserEmail(
                email = email,
                then = { activateService(email, emailMustBeUpdated) }
            )
        } else {
            activateService(email, emailHasChanged = emailMustBeUpdated)
        }
    }

    /**
     * emailHasChanged is not read here beyond being carried into retries.
     */
    internal fun activateService(email: String, emailHasChanged: Boolean) {
        repository.setOptInStatus(accountHolderEmail = email, status = true,
            onSuccess = {
                viewStateLiveData.postValue(ActivationSuccess)
            },
            onError = {
                analytics.trackError()
                viewStateLiveData.postValue(
                    StatusUpdateError {
                        analytics.trackTryAgain()
                        // Each retry re-posts the loading state because the error state had
                        // replaced it.
                        viewStateLiveData.postValue(StatusUpdateLoading)
                        activateService(email, emailHasChanged)
                    }
                )
            }
        )
    }

    internal fun updateUserEmail(email: String, then: () -> Unit) {
        repository.updateUserEmail(email, onSuccess = then, onError = {
            analytics.trackError()
            viewStateLiveData.postValue(
                StatusUpdateError {
                    analytics.trackTryAgain()
                    viewStateLiveData.postValue(StatusUpdateLoading)
                    // The retry keeps the same continuation, so once the update succeeds,
                    // activation still follows.
                    updateUserEmail(email, then)
                }
            )
        })
    }

    fun onDeactivationClicked() {
        analytics.trackDisableButtonTap()
    }

    fun onDeactivationConfirmed() {
        viewStateLiveData.postValue(StatusUpdateLoading)
        analytics.trackConfirmDisableButtonTap()
        // Deactivation uses the stored holder email, not an email typed on screen.
        deactivateOnService(accountHolderEmail)
    }

    /** Sets the bill by email feature to INACTIVE status for this user. */
    internal fun deactivateOnService(email: String?) {
        repository.setOptInStatus(accountHolderEmail = email, status = false,
            onSuccess = {
                viewStateLiveData.postValue(DeactivationSuccess)
            },
            onError = {
                analytics.trackError()
                viewStateLiveData.postValue(
                    StatusUpdateError {
                        analytics.trackTryAgain()
                        viewStateLiveData.postValue(StatusUpdateLoading)
                        deactivateOnService(email)
                    }
                )
            }
        )
    }

    /**
     * Only tracks the event; the view state is left as it is.
     */
    fun onDeactivationCancelled() {
        analytics.trackCancelDisableButtonTap()
    }

    /**
     * Only tracks the tap; the ActivationSuccess state stays posted.
     */
    fun onSuccessOkTap() {
        analytics.trackOkEnableButtonTap()
    }
}
