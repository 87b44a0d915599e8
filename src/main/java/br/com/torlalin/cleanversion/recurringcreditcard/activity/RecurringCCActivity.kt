/*
 * Shows the recurring credit card terms and gates the continue button on acceptance. The button
 * starts disabled, and taps on the checkbox row both restyle it and flip the checkbox. Continuing
 * tags an analytics event and passes the brand extra on to RecurringCCConfirmActivity. Going back
 * tags a stop event and opens HomeActivity. A separate link opens the regulations page in an
 * external viewer.
 */
package br.com.torlalin.cleanversion.recurringcreditcard.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.home.HomeActivity
import br.com.torlalin.cleanversion.recurringcreditcard.RecurringCCAnalytics
import br.com.torlalin.cleanversion.recurringcreditcard.contract.RecurringCCContract

class RecurringCCActivity : AppCompatActivity(), RecurringCCContract {

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            activity.startActivity(
                Intent(activity, RecurringCCActivity::class.java)
            )
        }
    }

    /**
     * Only setPresenter assigns this, and onCreate never does, so reading it before that call
     * throws on an uninitialized lateinit.
     */
    private lateinit var presenter: RecurringCCContract.Presenter

    private lateinit var analytics: RecurringCCAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cv_activity_recurring_creditcard)
        // The analytics object comes from RecurringCCAnalytics.getInstance, not from a new
        // instance per screen.
        analytics = RecurringCCAnalytics.getInstance(this)

        setupButtons()
    }

    private fun setupButtons() {

        // The continue button starts disabled; only a tap on the checkbox row enables it.
        findViewById<Button>(R.id.button_active).isEnabled = false;

        findViewById<Button>(R.id.button_active).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var intent: Intent = Intent(this@RecurringCCActivity, RecurringCCConfirmActivity::class.java)
                analytics.tagEvent("RecurringNewFlow: Recurring Continue Flow")
                // Copies the brand extra this activity received to the confirm screen, which uses
                // it to check the CVV length. The companion start adds no extras, so a launch
                // through it forwards null.
                intent.putExtra("brand", getIntent().getStringExtra("brand"))
                startActivity(intent)
            }
        })

        findViewById<TextView>(R.id.text_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                analytics.tagEvent("RecurringNewFlow: Recurring Stop Flow")
                // Opens HomeActivity with a plain intent and does not finish this activity.
                var intent: Intent = Intent(this@RecurringCCActivity, HomeActivity::class.java)
                startActivity(intent)
            }
        })

        findViewById<ConstraintLayout>(R.id.layout_checkbox).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The checkbox is read before it is flipped below, so this tests the old state.
                // Checked means the user is unticking, so the button is disabled with a grey
                // background and text. Unchecked means ticking, so it is enabled with white text.
                if (findViewById<CheckBox>(R.id.check_box_terms).isChecked) {
                    findViewById<Button>(R.id.button_active).isEnabled = false;
                    findViewById<Button>(R.id.button_active).setBackgroundResource(R.drawable.cv_recurring_creditcard_bottom_corner_grey)
                    findViewById<Button>(R.id.button_active).setTextColor(getResources().getColor(R.color.dim_grey))
                } else {
                    findViewById<Button>(R.id.button_active).isEnabled = true;
                    findViewById<Button>(R.id.button_active).setBackgroundResource(R.drawable.cv_recurring_creditcard_bottom_corner)
                    findViewById<Button>(R.id.button_active).setTextColor(getResources().getColor(R.color.white))
                }
                // The flip happens after the button is styled. Button and checkbox stay in step
                // only while the box changes through this row handler.
                findViewById<CheckBox>(R.id.check_box_terms).isChecked =
                    !findViewById<CheckBox>(R.id.check_box_terms).isChecked

            }
        })

        findViewById<TextView>(R.id.terms_webview).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The regulations page opens in whichever app handles ACTION_VIEW for this https
                // URI.
                val uri = Uri.parse("https://www.telecom.example/atendimento/regulamentos")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            }
        })
    }

    fun setPresenter(presenter: RecurringCCContract.Presenter) {
        this.presenter = presenter
    }
}
