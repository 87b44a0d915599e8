/*
 * Shows a Thab passed in through start as an intent extra, together with a FAQ list and a pay-now
 * button. onCreate installs a NewThabPresenter first; only when the extra is present does it send
 * a screen-view analytics event, hand the Thab to the presenter and fill the views from the
 * presenter's open status, due date and value. The toolbar and the FAQ list are built either way.
 * The credit card screen is started with REQUEST_CODE, and an OK result for that code closes this
 * screen as well.
 */
package br.com.torlalin.cleanversion.thab.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.base.activity.BaseActivity
import br.com.torlalin.cleanversion.bill.featureflag.OneShotFeatureFlagChecker
import br.com.torlalin.cleanversion.creditcard.analytics.OneShotAnalytics
import br.com.torlalin.cleanversion.creditcard.util.CreditCardPaymentFactory
import br.com.torlalin.cleanversion.creditcard.view.HomeCreditCardActivity
import br.com.torlalin.cleanversion.thab.analytics.ThabAnalytics
import br.com.torlalin.cleanversion.thab.contract.NewThabContract
import br.com.torlalin.cleanversion.thab.model.Thab
import br.com.torlalin.cleanversion.thab.model.ThabCreditCardPaymentModel
import br.com.torlalin.cleanversion.thab.presenter.NewThabPresenter
import br.com.torlalin.cleanversion.thab.utils.ThabExpandedView
import br.com.torlalin.cleanversion.views.error.ErrorModel
import br.com.torlalin.cleanversion.views.error.GenericErrorActivity
import kotlin.jvm.JvmStatic

class NewThabActivity : BaseActivity(), NewThabContract.View {

    /**
     * Set through setPresenter at the start of onCreate; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: NewThabContract.Presenter
    /**
     * The same code is passed to HomeCreditCardActivity.start and checked in onActivityResult, so
     * both must stay in step.
     */
    private val REQUEST_CODE = 364

    companion object {
        @JvmStatic
        fun start(activity: Activity, thab: Thab) {
            val thabIntent = Intent(activity, NewThabActivity::class.java).apply {
                // retrieveIntent reads this with getSerializableExtra and casts it, so the Thab
                // has to travel as a Serializable.
                putExtra(THAB_EXTRA, thab)
            }
            activity.startActivity(thabIntent)
        }

        const val THAB_EXTRA = "THAB_EXTRA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cv_activity_new_thab)
        // Must come before setThabInfo and setupView, since both use the lateinit presenter.
        setPresenter(NewThabPresenter(this))

        val thab = retrieveIntent()
        thab?.let {
            sendAnalytics(it)
            // setupView asks the presenter for open status, due date and value, so the Thab has to
            // be set first.
            presenter.setThabInfo(it)
            setupView()
        }
        setupToolbar()
        setupExpandableList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code or result, including a cancel, leaves this screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            finish()
        }
    }

    private fun retrieveIntent(): Thab? =
            if (intent.hasExtra(THAB_EXTRA)) {
                intent?.getSerializableExtra(THAB_EXTRA) as Thab
            } else null

    private fun sendAnalytics(thab: Thab) {
        val map = mutableMapOf<String, Any>()
        map += "origin" to "Menu"
        // A null due date is sent as an empty string because the map only holds non-null values.
        map += "vencimento" to (thab.dueDate ?: "")
        ThabAnalytics.getInstance(this).tagEvent("THAB: ScreenView View", map)
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.thab_toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.digital_invoice)
        }
        findViewById<Toolbar>(R.id.thab_toolbar).setNavigationOnClickListener {
            finish()
        }
    }

    private fun setupView() {
        //alerta thab
        val thabAlert = resources.getString(R.string.thab_alert)
        findViewById<TextView>(R.id.thab_alert_textview).text = toSpanned(thabAlert)

        val textDueDate = resources.getString(R.string.text_due_date)
        findViewById<TextView>(R.id.text_due_date).text = toSpanned(textDueDate)

        // The value string is formatted with an empty argument, so this label shows without an
        // amount.
        val textTotalPay = resources.getString(R.string.thab_value, "")
        findViewById<TextView>(R.id.text_total_pay).text = toSpanned(textTotalPay)

        //vencimento
        if (!presenter.isOpen()) {
            findViewById<TextView>(R.id.thab_open_status_title_textView).text =
                    resources.getString(R.string.thab_status_alert_confirm)
            findViewById<TextView>(R.id.thab_open_status_title_textView).setTextColor(Color.parseColor("#09b387"))
            findViewById<ImageView>(R.id.open_status_image).setImageResource(R.drawable.ic_confirm_green)
            findViewById<Button>(R.id.thab_bill_credit_card_payment).visibility = View.GONE
        }
        findViewById<TextView>(R.id.thab_due_date_textview).text = presenter.getDueDate(this)

        //valor total
        findViewById<TextView>(R.id.thab_value_textview).text = presenter.getValue(this)

        //pagar conta
        if (OneShotFeatureFlagChecker.isOneShotThabEnable()) {
            findViewById<Button>(R.id.thab_bill_credit_card_payment).setOnClickListener {
                presenter.onPayNow(this)
            }
        }
    }

    private fun setupExpandableList() {
        // Each view is inserted at its item's position. This works because getThabFaqItems returns
        // positions 0 to 5 in order: item 0 goes in at index 0, item 1 at index 1, and so on. An
        // index beyond the current child count would throw.
        getThabFaqItems().forEach {
            val faqView = ThabExpandedView(this)
            faqView.setTitleContent(it.title, it.content)
            findViewById<LinearLayout>(R.id.ll_faq).addView(faqView, it.position)
        }
    }

    override fun onThabReloaded() {
        // Re-running setupView refreshes the status, due date and value, and attaches the pay
        // listener again.
        setupView()
    }

    override fun openCreditCardScreen(model: ThabCreditCardPaymentModel) {
        OneShotAnalytics.getInstance(this).tagEvent("THAB: PayNowButton Tap")
        // The request code makes an OK result from the payment flow land in onActivityResult; the
        // simple class name is passed along to that screen.
        HomeCreditCardActivity.start(this, CreditCardPaymentFactory.factoryCreditCardPaymentForTHAB(model), REQUEST_CODE, this::class.java.simpleName)
    }

    override fun onPayNowError() {
        // Uses the generic error title paired with the credit card specific message.
        val creditCardError = ErrorModel(
                resources.getString(R.string.generic_error_title),
                resources.getString(R.string.error_credit_card_message)
        )
        GenericErrorActivity.start(this, creditCardError)
    }

    /**
     * Builds six FAQ entries with positions 0 to 5. The third entry's content joins three string
     * resources in order; every other entry holds a single resource.
     */
    fun getThabFaqItems(): List<ThabFaqItem> {
        val faqList = ArrayList<ThabFaqItem>()
        val description = SpannableStringBuilder("")
        description.append(resources.getString(R.string.thab_faq_1))
        val expirationDate = SpannableStringBuilder("")
        expirationDate.append(resources.getString(R.string.thab_faq_2))
        val whoCanRequest = SpannableStringBuilder("")
        whoCanRequest.append(resources.getString(R.string.thab_faq_3a))
        whoCanRequest.append(resources.getString(R.string.thab_faq_3b))
        whoCanRequest.append(resources.getString(R.string.thab_faq_3c))
        val howToReceive = SpannableStringBuilder("")
        howToReceive.append(resources.getString(R.string.thab_faq_4))
        val howToPay = SpannableStringBuilder("")
        howToPay.append(resources.getString(R.string.thab_faq_5))
        val whereAreMyBills = SpannableStringBuilder("")
        whereAreMyBills.append(resources.getString(R.string.thab_faq_6))

        faqList.add(ThabFaqItem(resources.getString(R.string.thab_faq_1_title), description, 0))
        faqList.add(ThabFaqItem(resources.getString(R.string.thab_faq_2_title), expirationDate, 1))
        faqList.add(ThabFaqItem(resources.getString(R.string.thab_faq_3_title), whoCanRequest, 2))
        faqList.add(ThabFaqItem(resources.getString(R.string.thab_faq_4_title), howToReceive, 3))
        faqList.add(ThabFaqItem(resources.getString(R.string.thab_faq_5_title), howToPay, 4))
        faqList.add(ThabFaqItem(resources.getString(R.string.thab_faq_6_title), whereAreMyBills, 5))
        return faqList
    }

    /**
     * Called from onCreate with a fresh NewThabPresenter bound to this view.
     */
    override fun setPresenter(presenter: NewThabContract.Presenter) {
        this.presenter = presenter
    }
}
