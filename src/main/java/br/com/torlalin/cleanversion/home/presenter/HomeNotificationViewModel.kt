/*
 * Collects notification cards for the home screen and exposes them through one LiveData stream.
 * start() runs each fetch in turn. Most fetches first check a cached feature flag and return early
 * when it is off, then run a NotificationRequest whose callback may never fire. When a callback
 * fires, it usually reports visibility through HomeCard.emitEventFor and then publishes cards via
 * addCard or addAllCards. Each publish replaces the LiveData value instead of appending to it, so
 * observers get one batch per emission.
 */
package br.com.torlalin.cleanversion.home.presenter

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor
import br.com.torlalin.cleanversion.home.HomeCard
import br.com.torlalin.cleanversion.home.fragments.NotificationCardModel

class HomeNotificationViewModel : ViewModel() {

    /**
     * Holds only the latest batch. An inactive observer is handed just the last value set, so
     * earlier batches are not delivered to it.
     */
    private val cardModelsEvent = MutableLiveData<List<NotificationCardModel>>()

    /**
     * Fetches are issued in this order. Requests that answer synchronously, such as
     * RoamingRequest, publish before start() returns, so emission order is not guaranteed by this
     * list alone.
     */
    fun start() {
        fetchRoamingNotification()
        fetchBillsNotifications()
        fetchSalesNotification()
        fetchWhatsAppNotification()
        fetchBillNegotiationNotification()
        fetchSelfHealingCard()
        fetchTrustfulReactivationNotification()
        fetchThrottlingNotification()
        fetchBrandingUnificationNotification()
        fetchCardCommunicationWhatsapp()
    }

    private fun fetchWhatsAppNotification() {
        val whatsAppDisabled = isFlagDisabled("whatsapp.optin.home")
        if (whatsAppDisabled) {
            return
        }
        WhatsAppOptInNotificationRequest().execute {
            addCard(NotificationCardModel.WhatsApp)
        }
    }

    /**
     * Returns true when the cached flag value is false, which makes the calling fetch skip its
     * request.
     */
    private fun isFlagDisabled(featureFlag: String): Boolean {
        return FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers(featureFlag).not()
    }

    /**
     * Publishes a one-element list, replacing whatever batch was there before.
     */
    private fun addCard(model: NotificationCardModel) {
        cardModelsEvent.value = listOf(model)
    }

    /**
     * Runs with no flag check and emits no HomeCard event, unlike most other fetches.
     */
    private fun fetchBillNegotiationNotification() {
        BillNegotiations().execute { plot ->
            addCard(NotificationCardModel.NegotiationModel(plot))
        }
    }

    private fun fetchBillsNotifications() {
        val billFlagDisabled = isFlagDisabled("bill.invoice.all.access.local")
        if (billFlagDisabled) {
            return
        }

        // Example: three bills become three BillModel cards and emit true. An empty list emits
        // false and still publishes an empty batch.
        BillRequest().execute { bills ->
            val billCards = bills.map { NotificationCardModel.BillModel(it) }
            HomeCard.emitEventFor(HomeCard.BILL_NOTIFICATION, billCards.isNotEmpty())
            addAllCards(billCards)
        }
    }

    private fun fetchThrottlingNotification() {
        val throttlingFlagDisabled = isFlagDisabled("data.dashboard.android")
        if (throttlingFlagDisabled) {
            return
        }

        // The event is always true here because this request only calls back when the data limit
        // is exceeded.
        ThrottlingWarningRequest().execute {
            HomeCard.emitEventFor(HomeCard.THROTTLING_WARNING, true)
            addCard(NotificationCardModel.Throttling(it))
        }
    }

    /**
     * Replaces the current value with the whole list, which may be empty.
     */
    private fun addAllCards(models: List<NotificationCardModel>) {
        cardModelsEvent.value = models
    }

    private fun fetchSalesNotification() {
        val salesFlagDisabled = isFlagDisabled("promotions.list.new")
        if (salesFlagDisabled) {
            return
        }

        PromotionsNotificationsRequest().execute { promotions ->
            val promoCards = promotions.map { NotificationCardModel.Promotions(it) }
            HomeCard.emitEventFor(HomeCard.PROMOTION_NOTIFICATION, promoCards.isNotEmpty())
            addAllCards(promoCards)
        }
    }

    private fun fetchSelfHealingCard() {
        SelfHealing().execute {
            HomeCard.emitEventFor(HomeCard.SELF_HEALING, true)
            addCard(NotificationCardModel.SelfHealing)
        }
    }

    private fun fetchTrustfulReactivationNotification() {
        val reactivationDisabled = isFlagDisabled("trustful.reactivation.v2.android")
        if (reactivationDisabled) {
            return
        }

        TrustfulReactivation().execute { reactivation ->
            HomeCard.emitEventFor(HomeCard.REACTIVATION_NOTIFICATION, reactivation.isSuspended())
            if (reactivation.trustfulFlowEnabled()) {
                addCard(NotificationCardModel.Reactivation(reactivation))
            }
        }
    }

    private fun fetchRoamingNotification() {
        val roamingFlagDisabled = isFlagDisabled("roaming.home.notification.android")
        if (roamingFlagDisabled) {
            return
        }

        RoamingRequest().execute {
            HomeCard.emitEventFor(HomeCard.ROAMING_NOTIFICATION, true)
            addCard(NotificationCardModel.Roaming)
        }
    }

    private fun fetchBrandingUnificationNotification() {
        val flagDisabled = isFlagDisabled("branding.unification.home.notification")
        if (flagDisabled) return

        BrandingUnificationRequest().execute {
            HomeCard.emitEventFor(HomeCard.BRANDING_UNIFICATION_NOTIFICATION, true)
            addCard(NotificationCardModel.BrandingUnification)
        }
    }

    private fun fetchCardCommunicationWhatsapp() {
        if (isFlagDisabled("card.communication.whatsapp")) {
            return
        }
        CardCommunicationWhatsapp().execute {
            HomeCard.emitEventFor(HomeCard.CARD_COMMUNICATION_WHATSAPP, true)
            addCard(NotificationCardModel.CardCommunicationWhatsapp)
        }
    }

    /**
     * Observation is bound to the owner's lifecycle, so the observer is removed when the owner is
     * destroyed.
     */
    fun observeCardsEvent(owner: LifecycleOwner, observer: Observer<List<NotificationCardModel>>) {
        cardModelsEvent.observe(owner, observer)
    }

}
