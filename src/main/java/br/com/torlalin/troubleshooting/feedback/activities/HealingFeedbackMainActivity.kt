/*
 * Asks the user whether self-healing solved their problem. onCreate greets them by the user name
 * from shared preferences, attaches handlers to the two feedback cards and logs a view event. Each
 * card tap logs its own event, starts EvaluateDiagnosticActivity in the matching positive or
 * negative mode, and finishes this screen.
 */
package br.com.torlalin.troubleshooting.feedback.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.cardview.widget.CardView

import br.com.torlalin.troubleshooting.R
import br.com.torlalin.troubleshooting.TroubleshootingSharedPref
import br.com.torlalin.troubleshooting.common.BaseActivity
import br.com.torlalin.troubleshooting.selfhealing.SelfHealingAnalytics

class HealingFeedbackMainActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context?) {
            // A null context means no launch happens, and the caller is not told.
            if (context == null) return

            val startScreen = Intent(context, HealingFeedbackMainActivity::class.java)
            startScreen.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(startScreen)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_healing_feedback)

        val userName = TroubleshootingSharedPref.load().userName
        setupUserName(userName)

        // Despite their names, these calls only register the click listeners; nothing runs until a
        // card is tapped.
        positiveExperienceButtonClicked()
        negativeExperienceButtonClicked()

        triggerAnalyticsEvent("Healing: ResearchScreen View")
    }

    private fun setupUserName(userName: String) {
        // The nullable lookup with ?. skips the greeting silently if the layout has no such view;
        // userName fills the format argument of the string.
        findViewById<TextView?>(R.id.label_greeting_user)?.text = getString(R.string.welcome_message_feedback_healing, userName)
    }

    private fun positiveExperienceButtonClicked() {
        findViewById<CardView?>(R.id.button_feedback_positive)?.setOnClickListener {
            triggerAnalyticsEvent("Healing: ProblemSolved Tap")

            EvaluateDiagnosticActivity.startFromPositiveExperience(this)
            // Finishing here means Back from the evaluation screen does not return to this
            // question.
            finish()
        }
    }

    private fun negativeExperienceButtonClicked() {
        findViewById<CardView?>(R.id.button_feedback_negative)?.setOnClickListener {
            triggerAnalyticsEvent("Healing: ProblemUnsolved Tap")

            EvaluateDiagnosticActivity.startFromNegativeExperience(this)
            finish()
        }
    }

    private fun triggerAnalyticsEvent(event:String) {
        // Each event fetches the analytics instance again, with this activity as its context.
        SelfHealingAnalytics.getInstance(this).tagEvent(event)
    }
}
