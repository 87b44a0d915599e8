/*
 * Records inbox-related user actions as named events through the inherited tagEvent. Each event
 * carries one property, holding either a card count or a card description. Every method builds a
 * new map per call, so no state is shared between events.
 */
package br.com.torlalin.cleanversion.appboy.analytics

import android.content.Context

import br.com.torlalin.cleanversion.base.BaseAnalytics

class AppBoyAnalytics(context: Context) : BaseAnalytics(context) {

    fun trackInboxButtonTap(notificationsNumber: Int) {
        val properties = HashMap<String, Any>()
        // The property key differs per method (number_notification, amount_notification,
        // detailed_notification and so on), so the same kind of value arrives under a different
        // name for each event.
        properties["number_notification"] = notificationsNumber
        tagEvent("Home: InboxButton Tap", properties)
    }

    fun trackInboxNotificationView(cardCount: Int) {
        val properties = HashMap<String, Any>()
        properties["amount_notification"] = cardCount
        tagEvent("Inbox: Notification View", properties)
    }

    fun trackInboxPromotionView(cardCount: Int) {
        val properties = HashMap<String, Any>()
        properties["amount_promotion"] = cardCount
        tagEvent("Inbox: Promotion View", properties)
    }

    fun trackInboxNotificationDetailedTap(cardDetails: String) {
        val properties = HashMap<String, Any>()
        properties["detailed_notification"] = cardDetails
        tagEvent("Inbox: NotificationDetailed Tap", properties)
    }

    fun trackPromotionDetailedTap(cardDetails: String) {
        val properties = HashMap<String, Any>()
        properties["detailed_promotion"] = cardDetails
        tagEvent("Inbox: PromotionDetailed Tap", properties)
    }

    /**
     * Returns true with no feature-flag lookup, unlike the flag-driven checks in
     * AnalyticsInteractor.
     */
    override fun isTrackingEnabled(): Boolean {
        return true
    }
}
