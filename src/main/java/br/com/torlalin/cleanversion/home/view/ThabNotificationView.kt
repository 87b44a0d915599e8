/*
 * Home-screen card showing a remaining value and a due date fetched from
 * InvoiceAccessCachedRepository. applyViewStyle asks for the Thab through a callback, which fills
 * the text and stores thab. Taps before that point do nothing. Both the card tap and the how_to
 * button go through openThabActivity, which uses a feature flag to choose NewThabActivity or
 * ThabActivity and logs the matching event. how_to also marks the card as shown in
 * ThabNotificationViewManager.
 */
package br.com.torlalin.cleanversion.home.view

import android.app.Activity
import android.text.Html
import android.view.View
import android.widget.Button

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.binomial.ThabFeatureFlagChecker
import br.com.torlalin.cleanversion.home.listeners.DismissListener
import br.com.torlalin.cleanversion.thab.activity.NewThabActivity
import br.com.torlalin.cleanversion.thab.activity.ThabActivity
import br.com.torlalin.cleanversion.thab.analytics.ThabAnalytics
import br.com.torlalin.cleanversion.thab.model.Thab
import br.com.torlalin.cleanversion.thab.model.ThabResult
import br.com.torlalin.cleanversion.thab.source.cache.InvoiceAccessCachedRepository
import br.com.torlalin.cleanversion.util.DateUtils
import br.com.torlalin.cleanversion.util.StringUtils
import br.com.torlalin.cleanversion.views.CustomWrapTextView

class ThabNotificationView(
    activity: Activity,
    entity: Any?,
    dismissListener: DismissListener
) : HomeNotificationView<Any>(activity, entity, dismissListener) {

    companion object {
        const val VIEW_ID = "roaming_notificataion_view"

        const val TAG = "RoamingNotificationView"
    }

    /**
     * Assigned only when getThab delivers a non-null result. openThabActivity reads it and does
     * nothing until it is set.
     */
    lateinit var thab: Thab

    /**
     * Ignores its arguments; openThabActivity uses the base class's activity and the stored thab.
     */
    override fun getOpenListener(entity: Any?, activity: Activity): View.OnClickListener? {
        return View.OnClickListener {
            openThabActivity()
        }

    }

    private fun openThabActivity() {
      if (!::thab.isInitialized) return
      // The flag is read on every tap, so a change takes effect without rebuilding the card.
      if (ThabFeatureFlagChecker.featureEnabled()) {
        ThabAnalytics.getInstance(activity).tagEvent("THAB: New ScreenView View")
        NewThabActivity.start(activity, thab)
      } else {
        ThabAnalytics.getInstance(activity).tagEvent("THAB: ScreenView View")
        ThabActivity.start(activity, thab)
      }
    }

    override fun getLayout() = R.layout.thab_notification

    override fun applyViewStyle(entity: Any?, view: View) {
        // A null result leaves the layout's own text in place and thab unassigned.
        InvoiceAccessCachedRepository.getInstance().getThab { result: ThabResult? ->
            result?.let {
                // The resource receives two arguments: the remaining value formatted by
                // StringUtils and the due date with its year removed.
                val str = context.getString(
                    R.string.thab_notification_text,
                    StringUtils.formatPriceToText(result.thab.value.remaining),
                    DateUtils.removeYearFromString(result.thab.dueDate)
                )
                // The formatted string is parsed as HTML, so markup in the resource styles the
                // text.
                findViewById<CustomWrapTextView>(R.id.text_thab_notification).text = Html.fromHtml(str)
                thab = result.thab
            }
        }

        view.findViewById<Button>(R.id.how_to).setOnClickListener {
            // Marks the card as shown before opening, even when thab is not set yet and no screen
            // opens.
            ThabNotificationViewManager.markThabNotificationAsDisplayed()
            openThabActivity()
        }
    }

    override fun trackAnalytics(dismiss: Boolean?) {
    }

    override fun getType() = Type.THAB

    override fun getViewId() = VIEW_ID

    override fun onDismiss() {
    }
}
