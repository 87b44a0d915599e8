/*
 * Builds a home notification card for WhatsApp communication that reuses the branding web view and
 * the branding analytics. Tapping the card body and tapping the know-more button both open the web
 * view. Only the button tracks an analytics event. Unlike the branding card, nothing is persisted
 * here, so no state records that the card was seen. Its layout, text resource, type and view id
 * are its own.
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

class CardCommunicationWhatsappView(activity: Activity, entity: Any?, dismissListener: DismissListener) : HomeNotificationView<Any?>(activity, entity, dismissListener) {
    private val analytics: BrandingUnificationAnalytics = BrandingUnificationAnalytics(CleanVersionApplicationConfig.getApplicationContext())

    /**
     * A card-body tap only opens the web view, with no analytics event.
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
        return R.layout.card_communication_whatsapp_home_notification
    }

    public override fun applyViewStyle(entity: Any?, view: View) {

        val knowMoreButton = view.findViewById<Button>(R.id.know_more)
        knowMoreButton.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                analytics.trackKnowMoreButton(Origin.HOME)
                openKnowMore()
            }
        })

        // Copying the resource text into a SpannableStringBuilder keeps any style spans defined in
        // the string resource.
        val htmlTextCommons = SpannableStringBuilder()

        htmlTextCommons.append(resources.getText(R.string.card_communication_whatsapp_home_notification_text_claro))
        val notificationText = view.findViewById<CustomWrapTextView>(R.id.notification_text)
        notificationText.setText(htmlTextCommons)

    }

    public override fun getType(): Type = Type.CARD_COMMUNICATION_WHATSAPP_UNIFICATION

    public override fun getViewId(): String? = VIEW_ID

    /**
     * Dismissal and analytics hooks do nothing for this card.
     */
    public override fun onDismiss() {
    }

    public override fun trackAnalytics(dismiss: Boolean?) {
    }

    companion object {
        const val TAG = "CardCommunicationWhatsappView"
        const val VIEW_ID = "card_communication_whatsapp_view"
    }
}
