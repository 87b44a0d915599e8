/*
 * Describes each kind of home notification card and builds its view on demand: a caller picks a
 * subtype, then calls create with the activity and the listener to notify on dismissal. Subtypes
 * carrying data are classes, and cards with no data are singleton objects. Only the promotion and
 * bill cards wrap the listener in a decorator, so their dismissal is recorded through a repository
 * before the given listener runs. Reactivation picks between two views from a cached feature flag.
 */
package br.com.torlalin.cleanversion.home.fragments

import android.app.Activity
import br.com.torlalin.cleanversion.bill.negotitation.BillNegotiationNotificationView
import br.com.torlalin.cleanversion.bill.negotitation.models.Plot
import br.com.torlalin.cleanversion.bill.v3.model.Bill
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor
import br.com.torlalin.cleanversion.home.listeners.DismissListener
import br.com.torlalin.cleanversion.home.models.promotions.PromotionsNotification
import br.com.torlalin.cleanversion.home.view.BrandingUnificationNotificationView
import br.com.torlalin.cleanversion.home.view.CardCommunicationWhatsappView
import br.com.torlalin.cleanversion.home.view.HomeNotificationView
import br.com.torlalin.cleanversion.home.view.PromotionsNotificationView
import br.com.torlalin.cleanversion.home.view.ReactivateNotificationView
import br.com.torlalin.cleanversion.home.view.RoamingNotificationView
import br.com.torlalin.cleanversion.home.view.SelfHealingNotificationView
import br.com.torlalin.cleanversion.home.view.ThabNotificationView
import br.com.torlalin.cleanversion.home.view.ThrottlingWarningNotificationView
import br.com.torlalin.cleanversion.home.view.WhatsAppNotificationView
import br.com.torlalin.cleanversion.realtime.DataConsumption
import br.com.torlalin.cleanversion.trustful.reactivation.v2.notifications.ReactivationNotificationView
import br.com.torlalin.cleanversion.trustfulreactivation.notification.TrustfulReactivationInfo

/**
 * Being sealed, every subtype lives in this file, so a when over a model can be exhaustive, and a
 * new card type must implement create.
 */
sealed class NotificationCardModel {

    /**
     * Builds the view for this card; the listener given here, or a decorator around it, is the one
     * the view receives.
     */
    abstract fun create(activity: Activity, dismissListener: DismissListener): HomeNotificationView<*>

    class Promotions(private val notification: PromotionsNotification) : NotificationCardModel() {
        override fun create(activity: Activity, dismissListener: DismissListener): HomeNotificationView<*> {
            // The promotion code may be null or empty; the decorator then skips the server call
            // but still forwards the dismissal.
            val decoratedListener = PromotionDismissListener(dismissListener, notification.snCode)
            return PromotionsNotificationView(activity, notification, decoratedListener)
        }
    }

    object SelfHealing : NotificationCardModel() {
        override fun create(activity: Activity, dismissListener: DismissListener): HomeNotificationView<*> {
            // Built through a builder rather than a constructor, with activity and listener both
            // set before build.
            return SelfHealingNotificationView.Builder()
                .activity(activity)
                .dismissListener(dismissListener)
                .build()
        }
    }

    class Reactivation(private val body: TrustfulReactivationInfo) : NotificationCardModel() {
        override fun create(activity: Activity, dismissListener: DismissListener): HomeNotificationView<*> {
            // The flag is read at each create call, so one model can yield different views if the
            // cached flag changes between calls.
            return if (isEnabledV2()) {
                ReactivationNotificationView(activity, body, dismissListener)
            } else {
                ReactivateNotificationView(activity, body, dismissListener)
            }
        }

        private fun isEnabledV2() =
            FeatureFlagInteractor.getInstance().getCachedFlagWithCheckers("trustful.reactivation.v2.android")
    }

    object WhatsApp : NotificationCardModel() {
        override fun create(activity: Activity, dismissListener: DismissListener): HomeNotificationView<*> {
            // Null is passed as the second constructor argument here, as in the roaming, Thab,
            // branding and WhatsApp communication cards.
            return WhatsAppNotificationView(activity, null, dismissListener)
        }
    }

    class BillModel(private val bill: Bill) : NotificationCardModel() {
        override fun create(activity: Activity, dismissListener: DismissListener): HomeNotificationView<*> {
            // The decorator uses its default bill repository, since none is passed here.
            val decoratedListener = BillDismissListener(dismissListener, bill)
            return NewBillNotificationView(activity, bill, decoratedListener)
        }
    }

    class NegotiationModel(private val plot: Plot) : NotificationCardModel() {
        override fun create(activity: Activity, dismissListener: DismissListener): HomeNotificationView<*> {
            return BillNegotiationNotificationView(activity, plot, dismissListener)
        }
    }

    class Throttling(private val dataConsumption: DataConsumption) : NotificationCardModel() {
        override fun create(activity: Activity, dismissListener: DismissListener): HomeNotificationView<*> {
            return ThrottlingWarningNotificationView(activity, dataConsumption, dismissListener)
        }
    }

    /**
     * Roaming, Thab, branding and WhatsApp communication cards are stateless objects, so one
     * shared instance serves every create call.
     */
    object Roaming : NotificationCardModel() {
        override fun create(activity: Activity, dismissListener: DismissListener): HomeNotificationView<*> {
            return RoamingNotificationView(activity, null, dismissListener)
        }
    }

    object Thab : NotificationCardModel() {
        override fun create(activity: Activity, dismissListener: DismissListener): HomeNotificationView<*> {
            return ThabNotificationView(activity, null, dismissListener)
        }
    }

    object BrandingUnification : NotificationCardModel() {
        override fun create(activity: Activity, dismissListener: DismissListener): HomeNotificationView<*> {
            return BrandingUnificationNotificationView(activity, null, dismissListener)
        }
    }

    object CardCommunicationWhatsapp : NotificationCardModel() {
        override fun create(activity: Activity, dismissListener: DismissListener): HomeNotificationView<*> {
            return CardCommunicationWhatsappView(activity, null, dismissListener)
        }
    }
}
