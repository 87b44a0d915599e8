/*
 * Shows one Thab that arrives in the launching Intent. onCreate hands it to ThabPresenter, and the
 * activity then fills the alert, due date, value, automatic-debit notice and payment buttons from
 * what the presenter reports. Copying the barcode puts it on the clipboard and opens
 * BarcodeCopiedActivity. The card payment button defers to the presenter, whose way back is
 * openCreditCardScreen or onPayNowError. setThabInfo must run before setupView, and onThabReloaded
 * repeats that setup. A card payment returning RESULT_OK under REQUEST_CODE closes this screen,
 * and a fixed FAQ built from string resources fills the expandable list.
 */
package br.com.torlalin.cleanversion.thab.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.base.activity.BaseActivity
import br.com.torlalin.cleanversion.bill.featureflag.OneShotFeatureFlagChecker
import br.com.torlalin.cleanversion.bill.viewutils.ClipboardUtils
import br.com.torlalin.cleanversion.creditcard.analytics.OneShotAnalytics
import br.com.torlalin.cleanversion.creditcard.util.CreditCardPaymentFactory
import br.com.torlalin.cleanversion.creditcard.view.HomeCreditCardActivity
import br.com.torlalin.cleanversion.thab.adapter.FaqExpandableListAdapter
import br.com.torlalin.cleanversion.thab.analytics.ThabAnalytics
import br.com.torlalin.cleanversion.thab.contract.ThabContract
import br.com.torlalin.cleanversion.thab.model.BarcodeModel
import br.com.torlalin.cleanversion.thab.model.Thab
import br.com.torlalin.cleanversion.thab.model.ThabCreditCardPaymentModel
import br.com.torlalin.cleanversion.thab.presenter.ThabPresenter
import br.com.torlalin.cleanversion.util.StringUtils
import br.com.torlalin.cleanversion.views.NonScrollExpandableListView
import br.com.torlalin.cleanversion.views.error.ErrorModel
import br.com.torlalin.cleanversion.views.error.GenericErrorActivity

class ThabActivity : BaseActivity(), ThabContract.View {

    private lateinit var presenter: ThabContract.Presenter
    override fun setPresenter(presenter: ThabContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * Request code given to HomeCreditCardActivity, and onActivityResult matches it to decide
     * whether to close this screen after the card flow.
     */
    private val REQUEST_CODE = 364

    companion object {
        const val THAB_EXTRA = "THAB_EXTRA"

        @JvmStatic
        fun start(activity: Activity, thab: Thab) {
            val intent = Intent(activity, ThabActivity::class.java)
            intent.putExtra(THAB_EXTRA, thab)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cv_activity_thab)
        setPresenter(ThabPresenter(this))
        // Without the extra, analytics, presenter data and setupView are all skipped, so only the
        // toolbar and FAQ get set up.
        retrieveIntent()?.let {
            sendAnalytics(it)
            presenter.setThabInfo(it)
            setupView()
        }
        setupToolbar()
        setupExpandableList()
    }

    /**
     * Any other combination, such as a cancelled payment or a different request code, leaves this
     * screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            finish()
        }
    }

    override fun onThabReloaded() {
        setupView()
    }

    /**
     * Returns null when the extra is absent; when it is present, the cast expects the stored value
     * to be a Thab.
     */
    private fun retrieveIntent(): Thab? {
        return if (intent.hasExtra(THAB_EXTRA)) {
            intent?.getSerializableExtra(THAB_EXTRA) as Thab
        } else {
            null
        }
    }

    private fun sendAnalytics(thab: Thab) {
        val extras = mutableMapOf<String, Any>()
        extras["origin"] = "Menu"
        // A null due date is sent as an empty string because the extras map holds only non-null
        // values.
        extras["vencimento"] = thab.dueDate ?: ""
        ThabAnalytics.getInstance(this).tagEvent("THAB: ScreenView View", extras)
    }

    private fun setupToolbar() {
        val toolbarId = R.id.thab_toolbar
        setSupportActionBar(findViewById(toolbarId))

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.title = getString(R.string.digital_invoice)

        // The navigation icon finishes this activity rather than navigating to a parent screen.
        findViewById<Toolbar>(toolbarId).setNavigationOnClickListener {
            finish()
        }
    }

    /**
     * Every value and visibility here comes from the presenter, so setThabInfo must already have
     * been called.
     */
    private fun setupView() {
        findViewById<TextView>(R.id.thab_alert_textview).text =
            this.toSpanned(resources.getString(R.string.thab_alert))

        findViewById<Button>(R.id.thab_bill_bar_code_payment).setOnClickListener {
            this.copyBarcode()
        }

        // A Thab that is not open hides the payment buttons and the open-status title and shows
        // the ok-status title in their place.
        if (!presenter.isOpen()) {
            findViewById<LinearLayout>(R.id.thab_payment_buttons).visibility = View.GONE
            findViewById<LinearLayout>(R.id.thab_open_status_title_LinearLayout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.thab_ok_status_title_LinearLayout).visibility = View.VISIBLE
        }

        findViewById<TextView>(R.id.thab_due_date_textview).text =
            presenter.getDueDate(this)
        findViewById<TextView>(R.id.thab_value_textview).text =
            presenter.getValue(this)

        if (presenter.isAutomaticDebit())
            findViewById<LinearLayout>(R.id.thab_automatic_debit_LinearLayout).visibility = View.VISIBLE

        // The card payment button is shown and given its click handler only while this feature
        // flag is on.
        if (OneShotFeatureFlagChecker.isOneShotThabEnable()) {
            findViewById<Button>(R.id.thab_bill_credit_card_payment).visibility = View.VISIBLE
            findViewById<Button>(R.id.thab_bill_credit_card_payment).setOnClickListener {
                presenter.onPayNow()
            }
        }
    }

    private fun setupExpandableList() {
        val mapFaq = getData()
        // The group order follows the HashMap's key iteration, not the order in which the FAQs
        // were added in getData.
        val titles: List<String> = ArrayList(mapFaq.keys)
        val adapter = FaqExpandableListAdapter(this@ThabActivity, titles, mapFaq)
        findViewById<NonScrollExpandableListView>(R.id.thab_faq_expandable_list).setAdapter(adapter)
    }

    private fun copyBarcode() {
        ThabAnalytics.getInstance(this).tagEvent("THAB: copybarcode Tap")

        val barcodeModel = presenter.getBarcodeModel()
        // The barcode passes through StringUtils.onlyNumbers before copying, while the full model
        // still goes on to the confirmation screen.
        ClipboardUtils.copyText(this, StringUtils.onlyNumbers(barcodeModel.barcode))

        openCopyBarCodeScreen(barcodeModel)
    }

    private fun openCopyBarCodeScreen(barcodeModel: BarcodeModel) {
        ThabAnalytics.getInstance(this).tagEvent("THAB: copybarcodesuccess View")
        BarcodeCopiedActivity.start(this, barcodeModel)
    }

    /**
     * Tags the tap, then starts the card flow for a result under REQUEST_CODE, passing this
     * class's simple name as the last argument.
     */
    override fun openCreditCardScreen(model: ThabCreditCardPaymentModel) {
        OneShotAnalytics.getInstance(this).tagEvent("THAB: PayNowButton Tap")
        HomeCreditCardActivity.start(
            this,
            CreditCardPaymentFactory.factoryCreditCardPaymentForTHAB(model),
            REQUEST_CODE,
            this.javaClass.simpleName
        )
    }

    /**
     * Pairs the generic error title with the card error message in an ErrorModel and opens
     * GenericErrorActivity over this screen.
     */
    override fun onPayNowError() {
        val title = resources.getString(R.string.generic_error_title)
        val message = resources.getString(R.string.error_credit_card_message)
        val error = ErrorModel(title, message)
        GenericErrorActivity.start(this, error)
    }

    /**
     * Maps each FAQ title to its answer paragraphs: the third FAQ has three paragraphs and the
     * other four have one each. Two titles that resolve to the same text would leave only the
     * later entry.
     */
    fun getData(): HashMap<String, List<Spanned>> {
        val listData = HashMap<String, List<Spanned>>()

        val contentFaq1 = ArrayList<Spanned>()
        contentFaq1.add(this.toSpanned(resources.getString(R.string.thab_faq_1)))

        val contentFaq2 = ArrayList<Spanned>()
        contentFaq2.add(this.toSpanned(resources.getString(R.string.thab_faq_2)))

        val contentFaq3 = ArrayList<Spanned>()
        contentFaq3.add(this.toSpanned(resources.getString(R.string.thab_faq_3a)))
        contentFaq3.add(this.toSpanned(resources.getString(R.string.thab_faq_3b)))
        contentFaq3.add(this.toSpanned(resources.getString(R.string.thab_faq_3c)))

        val contentFaq4 = ArrayList<Spanned>()
        contentFaq4.add(this.toSpanned(resources.getString(R.string.thab_faq_4)))

        val contentFaq5 = ArrayList<Spanned>()
        contentFaq5.add(this.toSpanned(resources.getString(R.string.thab_faq_5)))

        listData.put(resources.getString(R.string.thab_faq_1_title), contentFaq1)
        listData.put(resources.getString(R.string.thab_faq_2_title), contentFaq2)
        listData.put(resources.getString(R.string.thab_faq_3_title), contentFaq3)
        listData.put(resources.getString(R.string.thab_faq_4_title), contentFaq4)
        listData.put(resources.getString(R.string.thab_faq_5_title), contentFaq5)

        return listData
    }
}
