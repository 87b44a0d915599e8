/*
 * Shows the closing screen of a diagnostic evaluation in a positive or a negative variant. Callers
 * use one of the two companion start functions, which put an origin value on the launch intent.
 * onCreate reads that value back through setupUI to pick the variant, then sends both buttons to
 * onClick. The positive variant hides the second button. In the negative variant that button opens
 * the AppScreensPath.FAQ destination and closes this screen, and any other click just closes it.
 */
package br.com.torlalin.troubleshooting.feedback.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import br.com.torlalin.routers.injectors.AppScreensPath
import br.com.torlalin.troubleshooting.R
import br.com.torlalin.troubleshooting.common.BaseActivity

class FinishingEvaluationDiagnosticActivity : BaseActivity(), View.OnClickListener {
    companion object {
        @JvmStatic
        fun startFromPositiveExperience(context: Context) {
            val startScreen = Intent(context, FinishingEvaluationDiagnosticActivity::class.java)
            startScreen.putExtra(bundleKey, POSITIVE)
            // FLAG_ACTIVITY_NEW_TASK lets the caller pass a context that is not an Activity.
            startScreen.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(startScreen)
        }

        @JvmStatic
        fun startFromNegativeExperience(context: Context) {
            val startScreen = Intent(context, FinishingEvaluationDiagnosticActivity::class.java)
            startScreen.putExtra(bundleKey, NEGATIVE)
            startScreen.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(startScreen)
        }

        /**
         * The start functions and retrieveIntentData share this key and these values. setupUI
         * compares only against POSITIVE, so NEGATIVE or any other string gives the negative
         * layout.
         */
        private var bundleKey : String = "origin_evaluation"
        private var POSITIVE : String = "positive"
        private var NEGATIVE : String = "negative"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.finish_evaluation_activity)
        setupUI()
        findViewById<TextView>(R.id.btn_finish_evaluation).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_go_fac_finish_evaluation).setOnClickListener(this)
    }

    private fun retrieveIntentData():String {
        // If the screen is launched without the companion functions, the extra is missing and
        // onCreate throws here.
        if (!intent.hasExtra(bundleKey)) throw IllegalAccessException("Ensure you have passed the correct bundle")
        return intent.getStringExtra(bundleKey)
    }

    private fun setupUI() {
        if (retrieveIntentData() == POSITIVE) {
            configLayoutForPositiveEvaluation()
        } else {
            configLayoutForNegativeEvaluation()
        }
    }

    private fun configLayoutForPositiveEvaluation() {
        // GONE removes the button from the layout entirely rather than just hiding it.
        findViewById<TextView>(R.id.btn_go_fac_finish_evaluation).visibility =  View.GONE
        findViewById<TextView>(R.id.label_greeting_user_finish_evaluation).text =  getString(R.string.we_are_happy_about_your_experience_description)
    }

    private fun configLayoutForNegativeEvaluation() {
        // Visibility is set explicitly, so the negative variant does not depend on the layout's
        // default.
        findViewById<TextView>(R.id.btn_go_fac_finish_evaluation).visibility =  View.VISIBLE
        findViewById<TextView>(R.id.label_greeting_user_finish_evaluation).text =  getString(R.string.sorry_about_your_bad_experience_description)
    }

    override fun onClick(v: View?) {
        // A null view has a null id and falls through to else, which only finishes.
        when (v?.id) {
            R.id.btn_go_fac_finish_evaluation -> {
                startActivity(Intent(this,AppScreensPath.FAQ.asDestination()))
                // Finishing after the launch means Back from the opened screen skips this one.
                finish()
            }
            else -> finish()
        }
    }
}
