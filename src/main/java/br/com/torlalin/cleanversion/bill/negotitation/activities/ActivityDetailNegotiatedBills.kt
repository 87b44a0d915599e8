/*
 * Shows one negotiated bill passed in through the intent. onCreate builds the presenter, logs a
 * view event with the bill's status, gives the bill to the presenter and fills the toolbar,
 * barcode, amount, status and due date, then wires the buttons. The email button opens a dialog
 * with the bill the presenter holds. The pay button is shown only under a feature flag, and the
 * contract's callbacks openCreditCardScreen and onPayNowError then start the card flow or an error
 * screen. When the card flow returns RESULT_OK under REQUEST_CODE, this screen passes RESULT_OK to
 * its caller and closes.
 */
package br.com.torlalin.cleanversion.bill.negotitation.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.bill.featureflag.OneShotFeatureFlagChecker
import br.com.torlalin.cleanversion.bill.negotitation.analytics.NegotiationAnalytics
import br.com.torlalin.cleanversion.bill.negotitation.contract.DetailNegotiatedBillsContract
import br.com.torlalin.cleanversion.bill.negotitation.fragments.PopupBillByEmailDialog
import br.com.torlalin.cleanversion.bill.negotitation.models.DetailBillNegotiated
import br.com.torlalin.cleanversion.bill.negotitation.models.NegotiatedCreditCardPaymentModel
import br.com.torlalin.cleanversion.bill.negotitation.models.StatusBill
import br.com.torlalin.cleanversion.bill.negotitation.presenter.DetailNegotiatedBillsPresenter
import br.com.torlalin.cleanversion.bill.viewutils.ClipboardUtils
import br.com.torlalin.cleanversion.creditcard.analytics.OneShotAnalytics
import br.com.torlalin.cleanversion.creditcard.util.CreditCardPaymentFactory
import br.com.torlalin.cleanversion.creditcard.view.HomeCreditCardActivity
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor
import br.com.torlalin.cleanversion.util.StringUtils
import br.com.torlalin.cleanversion.views.error.ErrorModel
import br.com.torlalin.cleanversion.views.error.GenericErrorActivity

import kotlinx.android.synthetic.main.activity_detail_negotiated_bill.*

import java.util.LinkedHashMap

@Suppress("DEPRECATION")
class ActivityDetailNegotiatedBills : AppCompatActivity(),
        DetailNegotiatedBillsContract.View {

    /**
     * Assigned through setPresenter in onCreate before any other use; every click listener and the
     * intent handling read it, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: DetailNegotiatedBillsContract.Presenter

    /**
     * Used only for the credit card flow started in openCreditCardScreen and matched in
     * onActivityResult; it is separate from the requestCode a caller passes to start.
     */
    private val REQUEST_CODE = 366

    companion object {

        const val BUNDLE = "bundle.bill"

        /**
         * Launches for a result under the caller's requestCode, so the caller learns through
         * RESULT_OK when the card payment flow ended successfully.
         */
        @JvmStatic
        fun start(activity: Activity, detailBillNegotiated: DetailBillNegotiated,
            requestCode: Int) {
            val intent = Intent(activity, ActivityDetailNegotiatedBills::class.java)
            // Stored through the Serializable overload of putExtra, so retrieveIntent can read the
            // extra back with getSerializableExtra.
            intent.putExtra(BUNDLE, detailBillNegotiated)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail_negotiated_bill)
        // Must run before the intent is handled, because setNegotiatedBillsInfo and the click
        // listeners go through the presenter.
        setPresenter(DetailNegotiatedBillsPresenter(this))
        // Without the extra, no event is logged, the presenter gets no bill and the views keep
        // their layout state.
        retrieveIntent()?.let { detailBillNegotiated ->
            detailBillNegotiated.status?.run {
                createProperties(this)
            }
            // The presenter keeps this bill; sendEmail later reads it back through
            // getDetailBillNegotiated instead of from the views.
            presenter.setNegotiatedBillsInfo(detailBillNegotiated)
            setupView(detailBillNegotiated)
        }
        // Runs even when no bill arrived, so the buttons are always wired.
        buttonActions()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other outcome, such as a cancelled card flow, leaves this screen open.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * The send-email button is shown only when both flags are true; either one false hides it.
     */
    private fun isSecondCopyEnabled(): Boolean =
            FeatureFlagInteractor.getInstance().getCachedFlag("second.copy.invoice")
                    && FeatureFlagInteractor.getInstance().getCachedFlag("second.copy.invoice.xb")

    /**
     * Sends the event with a single "Status" property holding the raw status string.
     */
    private fun createProperties(status: String) {
        val properties = LinkedHashMap<String, Any>()
        properties["Status"] = status
        NegotiationAnalytics.getInstance(this).tagEvent("Negotiation: BankSlip View", properties)
    }

    private fun retrieveIntent(): DetailBillNegotiated? {
        return if (intent.hasExtra(BUNDLE)) {
            // A non-null cast: a null or differently typed value under the key throws instead of
            // yielding null.
            intent?.getSerializableExtra(BUNDLE) as DetailBillNegotiated
        } else {
            null
        }
    }

    /**
     * Each field is optional; a null field leaves its view as the layout defines it.
     */
    private fun setupView(detailBillNegotiated: DetailBillNegotiated) {
        detailBillNegotiated.title?.let { title ->
            setupToolbar(detail_bill_toolbar, title)
        }

        detailBillNegotiated.barCode?.let { barcode ->
            detail_bill_barcode.text = barcode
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

        if (isSecondCopyEnabled()) {
            detail_bill_send_email.visibility = View.VISIBLE
        } else {
            detail_bill_send_email.visibility = View.GONE
        }
    }

    private fun setupToolbar(toolbar: Toolbar, title: String) {
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.setDisplayShowHomeEnabled(true)
        actionBar?.title = title
        // Finishing here sets no result, so the caller receives RESULT_CANCELED.
        toolbar.setNavigationOnClickListener { finish() }
    }

    private fun buttonActions() {
        setupOneShot()
        copyBarcode()
        sendEmail()
    }

    /**
     * Reads back whatever setupView wrote into the view, so a bill without a barcode copies the
     * layout's text.
     */
    private fun getBarCode(): String = detail_bill_barcode.text.toString()

    private fun copyBarcode() {
        detail_bill_copy_barcode.setOnClickListener {
            NegotiationAnalytics.getInstance(this).tagEvent("Negotiation: BarCode Tap")
            // The view text goes through StringUtils.onlyNumbers before it reaches the clipboard.
            ClipboardUtils.copyText(this, StringUtils.onlyNumbers(getBarCode()))
            Toast.makeText(this, R.string.payment_options_copieded_code,
                    Toast.LENGTH_SHORT).show()
        }
    }

    private fun sendEmail() {
        detail_bill_send_email.setOnClickListener {
            NegotiationAnalytics.getInstance(this).tagEvent("Negotiation: SendEmail Tap")
            PopupBillByEmailDialog.showSecondCopyPopup(supportFragmentManager, presenter.getDetailBillNegotiated())
        }
    }

    private fun setupOneShot() {
        // With the flag off the section is hidden and the pay button never gets a listener.
        if (OneShotFeatureFlagChecker.isOneShotXbEnable()) {
            payment_other_options.visibility = View.VISIBLE
            detail_bill_open_payment.setOnClickListener {
                presenter.onPayNow()
            }
        } else {
            payment_other_options.visibility = View.GONE
        }
    }

    override fun openCreditCardScreen(model: NegotiatedCreditCardPaymentModel) {
        OneShotAnalytics.getInstance(this).tagEvent("Negotiation: PayNowButton Tap")
        // The last argument is this class's simple name, "ActivityDetailNegotiatedBills"; the
        // result returns to onActivityResult under REQUEST_CODE.
        HomeCreditCardActivity.start(this,
            CreditCardPaymentFactory.factoryCreditCardPaymentForXB(model),
            REQUEST_CODE,
            javaClass.simpleName)
    }

    override fun onPayNowError() {
        val title = this.resources.getString(R.string.generic_error_title)
        val message = this.resources.getString(R.string.error_credit_card_message)
        val model = ErrorModel(title, message)
        // The error screen opens on top, and this screen stays underneath.
        GenericErrorActivity.start(this, model)
    }

    override fun setPresenter(presenter: DetailNegotiatedBillsContract.Presenter) {
        this.presenter = presenter
    }
}
