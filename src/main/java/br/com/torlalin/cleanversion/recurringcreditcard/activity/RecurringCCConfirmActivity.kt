/*
 * Confirms the switch to recurring credit card payment once the user has entered a CVV. The
 * presenter is built with this activity, then checks the entered CVV length against the brand
 * extra. If the check passes, it changes the payment method, and the user is sent to
 * BillHomeActivity with showPopup set and a success event tagged. An IOException from the change
 * shows the error popup and tags an error event. A failed check shows the same popup and tags
 * nothing.
 */
package br.com.torlalin.cleanversion.recurringcreditcard.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity
import br.com.torlalin.cleanversion.recurringcreditcard.RecurringCCAnalytics
import br.com.torlalin.cleanversion.recurringcreditcard.contract.RecurringCCConfirmContract
import br.com.torlalin.cleanversion.recurringcreditcard.presenter.RecurringCCConfirmPresenter

import java.io.IOException

class RecurringCCConfirmActivity : AppCompatActivity(), RecurringCCConfirmContract {

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(
                Intent(activity, RecurringCCConfirmActivity::class.java)
            )
        }
    }

    private lateinit var presenter: RecurringCCConfirmPresenter

    private lateinit var analytics: RecurringCCAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cv_activity_recurring_creditcard_confirm)
        // The presenter is created here with this activity as its contract, so it exists before
        // any button can be tapped.
        presenter = RecurringCCConfirmPresenter(this)
        analytics = RecurringCCAnalytics.getInstance(this)

        setupButtons()
    }

    private fun setupButtons() {

        findViewById<Button>(R.id.button_return).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Return only finishes this screen, returning to whatever started it.
                finish()
            }
        })

        findViewById<Button>(R.id.button_confirm).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the count of typed characters is checked, not the digits themselves. The
                // brand is null when the screen was opened through the companion start.
                if (presenter.verifyCVV(
                        intent.getStringExtra("brand"),
                        findViewById<EditText>(R.id.edit_cvv).text.length
                    )
                ) {
                    // changePaymentMethod runs before navigation, so an IOException skips
                    // navigation and the success event. Other exception types are not caught here.
                    try {
                        presenter.changePaymentMethod()
                        // This local intent shadows the activity's own intent property inside the
                        // try block.
                        var intent: Intent =
                            Intent(this@RecurringCCConfirmActivity, BillHomeActivity::class.java)
                        analytics.tagEvent("RecurringNewFlow: Recurring New Flow Sucess")
                        intent.putExtra("showPopup", true)
                        startActivity(intent)
                    } catch (e: IOException) {
                        PopupRecurringCreditDialog.showErrorPopup(supportFragmentManager, true, null)
                        analytics.tagEvent("RecurringNewFlow: Recurring New Flow Error")
                    }

                }else{
                    // An invalid CVV shows the same error popup as a failed change, but no
                    // analytics event is tagged.
                    PopupRecurringCreditDialog.showErrorPopup(supportFragmentManager, true, null)
                }
            }
        })
    }
}
