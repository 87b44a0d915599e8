/*
 * Holds the events of the promotions flow. Each request method first announces loading, then calls
 * the repository, and every reply stops the loading before it publishes either a result or a
 * general error message. Screens subscribe through the observe methods with their own lifecycle
 * owner. Loading the promotions happens in start, which runs when the host activity registers this
 * object as a lifecycle observer. Contract and cancel requests can end in a processing notice
 * instead of a success.
 */
package br.com.torlalin.cleanversion.promotions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.promotions.analytics.PromotionsAnalytics
import br.com.torlalin.cleanversion.promotions.analytics.PromotionsEvents
import br.com.torlalin.cleanversion.promotions.domain.Contract
import br.com.torlalin.cleanversion.promotions.domain.Promotion
import br.com.torlalin.cleanversion.promotions.domain.PromotionsRepository
import br.com.torlalin.cleanversion.util.eventLiveData

class PromotionsViewModel : ViewModel(), LifecycleObserver {
    /**
     * Created once for each view model instance and used by every request below.
     */
    private val repository = PromotionsRepository.createDefault()

    // Outputs
    private val startLoadingEvent = eventLiveData<Unit>()
    private val stopLoadingEvent = eventLiveData<Unit>()
    /**
     * Plain LiveData keeps the last list, so a screen that subscribes later, or again after being
     * recreated, receives it at once.
     */
    private val promotionsFoundEvent = MutableLiveData<List<Promotion>>()
    private val promotionsErrorEvent = eventLiveData<String>()
    /**
     * Also plain LiveData: the last contract stays held and is passed to any observer that
     * registers afterwards.
     */
    private val contractSuccessEvent = MutableLiveData<Contract>()
    private val requestProcessingEvent = eventLiveData<ProcessingEvent>()
    private val contractErrorEvent = eventLiveData<String>()
    private val cancelationSuccessEvent = eventLiveData<Unit>()
    private val cancelationErrorEvent = eventLiveData<String>()
    private val homeRequestEvent = eventLiveData<Unit>()
    private val detailsRequestEvent = eventLiveData<Promotion>()
    /**
     * The promotion last asked for. Kept, unlike the request event, so the details screen, which
     * starts observing only once it opens, still gets it.
     */
    private val selectedPromotion = MutableLiveData<Promotion>()

    /**
     * Resolved through the application context on each call; every error path publishes this same
     * text whatever the repository reports.
     */
    private fun getGeneralErrorMessage() =
        CleanVersionApplicationConfig.getApplicationContext().getString(R.string.promotions_fragment_contract_error)

    // Inputs
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        // Runs on every ON_START of the owner that registered this object, so the view is tracked
        // and the list is requested again each time the screen returns to the foreground.
        trackAnalytics(PromotionsEvents.FLAT_FEE_RECOMMENDED_PROMOTION_VIEW)
        startLoadingEvent.value = Unit
        // Both callbacks stop the loading before they publish, so the loader is hidden whatever
        // the outcome.
        repository.requestPromotions(
            success = {
                stopLoadingEvent.value = Unit
                promotionsFoundEvent.value = it
            },
            error = {
                stopLoadingEvent.value = Unit
                promotionsErrorEvent.value = getGeneralErrorMessage()
            })
    }

    private fun trackAnalytics(event: PromotionsEvents ) {
        PromotionsAnalytics.tagEvent(event.eventName)
    }

    fun onPromotionClicked(promotion: Promotion) {
        // A contracted promotion is tracked as a cancel view, any other as a join.
        trackAnalytics(if (promotion.isContracted) PromotionsEvents.FLAT_FEE_CANCEL_PROMOTION_VIEW else PromotionsEvents.FLAT_FEE_JOIN_PROMOTION)
        // Set before the details request goes out, so the promotion is already held when the host
        // swaps in the screen that reads it.
        selectedPromotion.value = promotion
        detailsRequestEvent.value = promotion
    }

    fun contractPromotion(promotion: Promotion) {
        startLoadingEvent.value = Unit
        repository.contractPromotion(
            promotion,
            success = { requiresProcessing, contract ->
                trackAnalytics(PromotionsEvents.FLAT_FEE_JOIN_PROMOTION_SUCCESS_VIEW)
                stopLoadingEvent.value = Unit
                if (requiresProcessing) {
                    // The request was accepted but has not finished, so the UI gets a processing
                    // notice with the activation message instead of the success screen; the
                    // success analytics above is sent in both cases.
                    requestProcessingEvent.value = ProcessingEvent.ACTIVATION
                } else {
                    // The activity reacts by showing the contract-success screen.
                    contractSuccessEvent.value = contract
                }
            },
            error = {
                stopLoadingEvent.value = Unit
                contractErrorEvent.value = getGeneralErrorMessage()
            })
    }

    fun onPromotionCancelConfirmationRequested() {
        trackAnalytics(PromotionsEvents.FLAT_FEE_CANCEL_PROMO_VIEW)
    }

    fun cancelPromotion(promotion: Promotion) {
        startLoadingEvent.value = Unit
        // Follows the same steps as contractPromotion; the contract passed to success is ignored,
        // and a reply that needs processing carries the cancellation message.
        repository.cancelPromotion(promotion, success = { requiresProcessing, _ ->
            trackAnalytics(PromotionsEvents.FLAT_FEE_CANCEL_PROMO_SUCCESS)
            stopLoadingEvent.value = Unit
            if (requiresProcessing) {
                requestProcessingEvent.value = ProcessingEvent.CANCEL
            } else {
                cancelationSuccessEvent.value = Unit
            }
        }, error = {
            stopLoadingEvent.value = Unit
            cancelationErrorEvent.value = getGeneralErrorMessage()
        })
    }

    fun onGoToHomeScreenClicked() {
        // The activity finishes when it receives this event.
        homeRequestEvent.value = Unit
    }

    //Observers
    fun observePromotionsEvent(owner: LifecycleOwner, observer: Observer<List<Promotion>>) {
        promotionsFoundEvent.observe(owner, observer)
    }

    fun observePromotionsError(owner: LifecycleOwner, observer: Observer<String>) {
        promotionsErrorEvent.observe(owner, observer)
    }

    fun observeStartLoading(owner: LifecycleOwner, observer: Observer<Unit>) {
        startLoadingEvent.observe(owner, observer)
    }

    fun observeStopLoading(owner: LifecycleOwner, observer: Observer<Unit>) {
        stopLoadingEvent.observe(owner, observer)
    }

    fun observeContractSuccess(owner: LifecycleOwner, observer: Observer<Contract>) {
        contractSuccessEvent.observe(owner, observer)
    }

    fun observeRequestProcessingEvent(owner: LifecycleOwner, observer: Observer<ProcessingEvent>) {
        requestProcessingEvent.observe(owner, observer)
    }

    fun observeContractError(owner: LifecycleOwner, observer: Observer<String>) {
        contractErrorEvent.observe(owner, observer)
    }

    fun observeCancelationSuccess(owner: LifecycleOwner, observer: Observer<Unit>) {
        cancelationSuccessEvent.observe(owner, observer)
    }

    fun observeCancelationError(owner: LifecycleOwner, observer: Observer<String>) {
        cancelationErrorEvent.observe(owner, observer)
    }

    fun observeHomeRedirection(owner: LifecycleOwner, observer: Observer<Unit>) {
        homeRequestEvent.observe(owner, observer)
    }

    fun observePromotionDetailsEvent(owner: LifecycleOwner, observer: Observer<Promotion>) {
        detailsRequestEvent.observe(owner, observer)
    }

    fun observeSelectedPromotion(owner: LifecycleOwner, observer: Observer<Promotion>) {
        // A new subscriber at once receives the promotion clicked last, if there is one.
        selectedPromotion.observe(owner, observer)
    }
}
