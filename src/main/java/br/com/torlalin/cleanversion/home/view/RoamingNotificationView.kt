/*
 * Home-screen roaming card that reads nothing from its entity. Tapping the card or the how_to
 * button opens RoamingTutorialActivity. The dismiss button removes the card through the
 * DismissListener and records in RoamingNotificationViewManager that it was shown, so
 * shouldDisplayRoamingNotification then returns false. Each button logs to RoamingAnalytics before
 * acting.
 */
package br.com.torlalin.cleanversion.home.view

import android.app.Activity
import android.view.View
import android.widget.Button

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.home.listeners.DismissListener
import br.com.torlalin.cleanversion.roaming.analytics.RoamingAnalytics
import br.com.torlalin.cleanversion.roaming.view.RoamingTutorialActivity

class RoamingNotificationView(
    activity: Activity,
    entity: Any?,
    dismissListener: DismissListener
) : HomeNotificationView<Any>(activity, entity, dismissListener) {

    private val analytics: RoamingAnalytics

    companion object {
        const val VIEW_ID = "roaming_notificataion_view"

        const val TAG = "RoamingNotificationView"
    }

    init {
        // Built from the application context, not from the activity passed to the constructor.
        analytics = RoamingAnalytics(CleanVersionApplicationConfig.getApplicationContext())
    }

    /**
     * A card tap opens the tutorial without any analytics call, unlike the how_to button.
     */
    override fun getOpenListener(entity: Any?, activity: Activity): View.OnClickListener? {
        return View.OnClickListener {
            openTutorialActivity()
        }

    }

    private fun openTutorialActivity() {
        val intent = RoamingTutorialActivity.createIntent(activity)
        activity.startActivity(intent)
    }

    override fun getLayout() = R.layout.roaming_notification

    override fun applyViewStyle(entity: Any?, view: View) {
        // Order here: track the click, hand the view to the listener, then persist the flag. Only
        // this button sets the flag.
        view.findViewById<Button>(R.id.dismiss_btn).setOnClickListener {
            analytics.trackOkButton()
            dismissListener.dismissNotification(this)
            RoamingNotificationViewManager.markRoamingNotificationAsDisplayed()
        }

        // Does not mark the card as shown, so it can still appear again later.
        view.findViewById<Button>(R.id.how_to).setOnClickListener {
            analytics.trackHowToButton()
            openTutorialActivity()
        }
    }

    override fun trackAnalytics(dismiss: Boolean?) {
    }

    override fun getType() = Type.ROAMING

    override fun getViewId() = VIEW_ID

    override fun onDismiss() {
    }
}
