/*
 * Home-screen notification card for promotions. The card takes its title and message from a
 * PromotionsNotification. Tapping the card opens PromotionsActivity, and so does its second
 * button. The "got it" button hands the view to the DismissListener instead. The
 * HomeNotificationView base calls these overrides, and type SALES with the top-level VIEW_ID
 * identifies the card.
 */
package br.com.torlalin.cleanversion.home.view

import android.app.Activity
import android.view.View
import android.widget.Button

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.home.listeners.DismissListener
import br.com.torlalin.cleanversion.home.models.promotions.PromotionsNotification
import br.com.torlalin.cleanversion.promotions.PromotionsActivity
import br.com.torlalin.cleanversion.views.CustomWrapTextView

/**
 * Declared at top level, so other files in this package see it as VIEW_ID. The companion constants
 * in the roaming and Thab views take priority inside those classes.
 */
const val VIEW_ID = "flat_fee_notification_view"

const val TAG = "SalesNotificationView"

class PromotionsNotificationView(
      activity: Activity,
      notification: PromotionsNotification,
      dismissListener: DismissListener
) : HomeNotificationView<PromotionsNotification>(activity, notification, dismissListener) {


      /**
       * Both arguments are ignored: openSalesActivity uses the activity held by the base class,
       * not the parameter.
       */
      override fun getOpenListener(
            entity: PromotionsNotification,
            activity: Activity
      ): View.OnClickListener? {
            return View.OnClickListener {
                  openSalesActivity()
            }

      }

      private fun openSalesActivity() {
            val intent = PromotionsActivity.createIntent(activity)
            activity.startActivity(intent)
      }

      override fun getLayout() = R.layout.promotions_notification

      /**
       * The ids must exist in promotions_notification. Otherwise findViewById gives null and the
       * assignment throws.
       */
      override fun applyViewStyle(entity: PromotionsNotification, view: View) {
            view.findViewById<CustomWrapTextView>(R.id.text_title).text = entity.title
            view.findViewById<CustomWrapTextView>(R.id.text_message).text =
                  entity.notificationMessage

            view.findViewById<Button>(R.id.button_got_it).setOnClickListener {
                  dismissListener.dismissNotification(this)
            }

            // Opens the same screen as tapping the card, without dismissing the notification.
            view.findViewById<Button>(R.id.button_cancel_flat_fee).setOnClickListener {
                  openSalesActivity()
            }
      }

      override fun trackAnalytics(dismiss: Boolean?) {
      }

      override fun getType() = Type.SALES

      override fun getViewId() = VIEW_ID

      override fun onDismiss() {
      }
}
