/*
 * Shows an explanation screen for a negotiated bill. start puts the bill in the intent, and
 * onCreate logs a view event, reads the bill back and fills the toolbar, an explanatory HTML text,
 * the amount, the status and the due date. The button logs a tap and opens the digital bill home.
 * The extra is read under ActivityDetailNegotiatedBills.BUNDLE, which holds the same value as this
 * class's own BUNDLE.
 */
package br.com.torlalin.cleanversion.bill.negotitation.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.bill.negotitation.analytics.NegotiationAnalytics
import br.com.torlalin.cleanversion.bill.negotitation.models.DetailBillNegotiated
import br.com.torlalin.cleanversion.bill.negotitation.models.StatusBill
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity

import kotlinx.android.synthetic.main.activity_explanation_about_invoice.*

@Suppress("DEPRECATION")
class ActivityExplanationAboutInvoice : AppCompatActivity() {

    companion object {

        const val BUNDLE = "bundle.bill"

        @JvmStatic
        fun start(context: Context, detailBillNegotiated: DetailBillNegotiated) {
            val intent = Intent(context, ActivityExplanationAboutInvoice::class.java)
            intent.putExtra(BUNDLE, detailBillNegotiated)
            context.startActivity(intent)
        }
    }

    // Lazy, so findViewById runs on first access, which is in setupView after setContentView.
    private val detailBillToolbar by lazy {
        findViewById<Toolbar>(R.id.detail_bill_toolbar)
    }
    // Assigned only when the intent carries the bill; reading it otherwise throws
    // UninitializedPropertyAccessException.
    lateinit var detailedBill: DetailBillNegotiated

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_explanation_about_invoice)
        NegotiationAnalytics.getInstance(this).tagEvent("Negotiation: DetailsScreen View")

        // Without the extra, setupView is skipped, so even the explanatory HTML text stays unset.
        retrieveIntent()?.let { detailBillNegotiated ->
            detailedBill = detailBillNegotiated
            setupView(detailedBill)
        }

        // Wired regardless of whether a bill arrived.
        got_to_digital_invoice.setOnClickListener {
            NegotiationAnalytics.getInstance(this).tagEvent("Negotiation: DigitalBillButton Tap")
            BillHomeActivity.start(this)
        }
    }

    private fun retrieveIntent(): DetailBillNegotiated? {
        return if (intent.hasExtra(ActivityDetailNegotiatedBills.BUNDLE)) {
            // A non-null cast: a null or differently typed value under the key throws.
            intent?.getSerializableExtra(ActivityDetailNegotiatedBills.BUNDLE) as DetailBillNegotiated
        } else {
            null
        }
    }

    private fun setupView(detailBillNegotiated: DetailBillNegotiated) {

        // The one-argument fromHtml is deprecated; the class-level DEPRECATION suppression covers
        // it and getColor.
        info_about_the_whole_bill_value.text = Html.fromHtml(getString(R.string.text_info_about_the_full_value))

        detailBillNegotiated.title?.let { title ->
            setupToolbar(detailBillToolbar, title)
        }

        detailBillNegotiated.value?.let { value ->
            currency_view.format(value.toDouble())
        }

        detailBillNegotiated.status?.let { status ->
            detail_bill_status.setTextColor(resources.getColor(StatusBill.valueOf(status).colorStatus()))
            detail_bill_status.text = StatusBill.valueOf(status).labelStatus()
        }

        detailBillNegotiated.labelDate?.let { date ->
            detail_bill_due_date.text = date
        }
    }

    private fun setupToolbar(toolbar: Toolbar, title: String) {
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.title = title
        // The toolbar's navigation icon closes the screen without setting a result.
        toolbar.setNavigationOnClickListener { finish() }
    }
}
