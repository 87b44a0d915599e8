/*
 * Base for carousel cards built from one DetailedBill. Subclasses supply the status text, colour,
 * actions and visible views, while this class provides month and price. Its factory picks the
 * subclass from the bill's payment status and, for overdue bills, a feature flag.
 */
package br.com.torlalin.cleanversion.home.carousel.invoice

import android.content.Context
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.bill.chart.ChartPointStatus
import br.com.torlalin.cleanversion.bill.model.DetailedBill
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor
import br.com.torlalin.cleanversion.util.DateUtils

/**
 * Context and analytics default to the application context and a new tracker wrapper, so
 * subclasses need only the bill.
 */
abstract class DetailedBillToCarouselItemAdapter(
    protected val detailedBill: DetailedBill,
    protected val context: Context = CleanVersionApplicationConfig.getApplicationContext(),
    protected val analytics: InvoiceCarouselAnalytics = InvoiceCarouselAnalytics()
) : InvoiceCarouselItem {

    override fun month(): CharSequence? {
        // Lowercases the month name and then capitalizes it, so a result such as "JANUARY" becomes
        // "January".
        return DateUtils.formatCompleteMonthText(detailedBill.dueDate).toLowerCase().capitalize()
    }

    override fun price(): Double {
        return detailedBill.totalValue.toFloat().toDouble()
    }

    override fun invoiceAdditionalMessage(): CharSequence? {
        return ""
    }

    companion object {
        private fun isWarningColorTestEnabled(): Boolean {
            return FeatureFlagInteractor.isFeatureFlagEnabled("test.claro.friendly.warning.color")
        }

        fun create(detailedBill: DetailedBill): DetailedBillToCarouselItemAdapter {
            // PAID maps to PaidAdapter. Both overdue states map to the warning-colour variant only
            // while the flag is on. PENDING maps to PendingAdapter while the bill is still open
            // for the current month, and to ClosedAdapter otherwise.
            return when (detailedBill.paymentStatus) {
                ChartPointStatus.PAID -> PaidAdapter(detailedBill)
                ChartPointStatus.OVERDUE, ChartPointStatus.OVERDUE_WARNING -> if(isWarningColorTestEnabled()) OverdueAdapterWarningColor(detailedBill) else OverdueAdapter(detailedBill)
                ChartPointStatus.PENDING ->
                    if (detailedBill.isStillOpenForCurrentMonth()) PendingAdapter(detailedBill)
                    else ClosedAdapter(detailedBill)
            }
        }
    }
}
