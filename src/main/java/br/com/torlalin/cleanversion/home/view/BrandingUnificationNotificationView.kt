/*
 * Builds a home notification card that shows a fixed branding text and opens a branding web view.
 * Tapping the card body and tapping its know-more button both open the same web view through
 * openKnowMore. Only the button also tracks an analytics event and marks the notification as
 * displayed in BrandingUnificationNotificationViewManager. After that mark,
 * shouldDisplayBrandingUnificationNotification returns false. The remaining overrides fill in the
 * hooks of HomeNotificationView with this card's layout, type and view id.
 */
package br.com.torlalin.cleanversion.home.view

import android.app.Activity
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.base.webview.BrandingWebViewDirector
import br.com.torlalin.cleanversion.branding.BrandingUnificationAnalytics
import br.com.torlalin.cleanversion.home.listeners.DismissListener
import br.com.torlalin.cleanversion.views.CustomWrapTextView

class BrandingUnificationNotificationView(activity: Activity, entity: Any?, dismissListener: DismissListener) : HomeNotificationView<Any?>(activity, entity, dismissListener) {
    private val analytics: BrandingUnificationAnalytics = BrandingUnificationAnalytics(CleanVersionApplicationConfig.getApplicationContext())

    /**
     * A card-body tap opens the web view without tracking it or marking it displayed, so the
     * display check keeps returning true afterward.
     */
    public override fun getOpenListener(entity: Any?, activity: Activity): View.OnClickListener? {
        return object : View.OnClickListener {
            public override fun onClick(v: View?) {
                openKnowMore()
            }
        }
    }

    private fun openKnowMore() {
        val webViewIntent = BrandingWebViewDirector().createIntent(activity)
        activity.startActivity(webViewIntent)
    }

    public override fun getLayout(): Int {
        return R.layout.branding_unification_home_notification
    }

    public override fun applyViewStyle(entity: Any?, view: View) {

        val knowMoreButton = view.findViewById<Button>(R.id.know_more)
        knowMoreButton.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                analytics.trackKnowMoreButton(Origin.HOME)
                openKnowMore()
                // The flag is set after the web view activity has been started, and it is
                // persisted through SharedPreferences apply.
                BrandingUnificationNotificationViewManager.markBandingUnificationNotificationAsDisplayed()
            }
        })

        // getText returns a CharSequence that may carry style spans from the string resource, and
        // copying it into the builder keeps those spans.
        val htmlTextCommons = SpannableStringBuilder()

        htmlTextCommons.append(resources.getText(R.string.branding_unification_home_notification_text_claro))
        val notificationText = view.findViewById<CustomWrapTextView>(R.id.notification_text)
        notificationText.setText(htmlTextCommons)

    }

    public override fun getType(): HomeNotificationView.Type = HomeNotificationView.Type.BRANDING_UNIFICATION

    public override fun getViewId(): String? = VIEW_ID

    /**
     * Dismissing touches neither the displayed flag nor analytics.
     */
    public override fun onDismiss() {
    }

    public override fun trackAnalytics(dismiss: Boolean?) {
    }

    companion object {
        const val TAG = "BrandingUnificatiomNotificationView"
        const val VIEW_ID = "branding_unification_notificataion_view"
    }
}
