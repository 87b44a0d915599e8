/*
 * Collects the user's rating of a diagnostic and sends it. The launch extra marks the visit as
 * positive or negative, and that choice sets the tag set, the thumb icon, the enjoy flag and the
 * closing screen. onCreate registers the observers before setupScreen asks the view model for
 * tags. The adapter callback stores the chosen answer, and the send button adds the typed text
 * before passing it to processUserAnswer. The view-state observer then shows loading, reports
 * input errors or sends the body, and the next sending emission moves on to the finishing screen.
 */
package br.com.torlalin.troubleshooting.feedback.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.torlalin.troubleshooting.R
import br.com.torlalin.troubleshooting.common.BaseActivity
import br.com.torlalin.troubleshooting.feedback.adapters.TagsRecyclerViewAdapter
import br.com.torlalin.troubleshooting.feedback.models.FeedbackViewState
import br.com.torlalin.troubleshooting.feedback.models.TagsBody
import br.com.torlalin.troubleshooting.feedback.models.TagsViewModel
import br.com.torlalin.troubleshooting.feedback.models.TypeTag
import br.com.torlalin.troubleshooting.feedback.models.UserAnswer

import com.google.android.material.textfield.TextInputLayout

import kotlin.jvm.JvmStatic

import org.koin.android.viewmodel.ext.android.viewModel

class EvaluateDiagnosticActivity : BaseActivity() {

    private val viewModel: TagsViewModel by viewModel()

    /**
     * Set by setupScreen from the launch extra and sent as enjoy in the TagsBody.
     */
    private var cameFromPositiveExperience = false
    /**
     * Null until the adapter callback reports a chosen tag, so processUserAnswer can receive null.
     */
    var userAnswer: UserAnswer? = null

    companion object {
        /**
         * Key of the string extra that retrieveIntentData reads; the two launchers store POSITIVE
         * or NEGATIVE under it.
         */
        private var bundleKey = "origin_evaluation"
        private var POSITIVE = "positive"
        private var NEGATIVE = "negative"

        @JvmStatic
        fun startFromPositiveExperience(context: Context) {
            val intent = Intent(context, EvaluateDiagnosticActivity::class.java)
            intent.putExtra(bundleKey, POSITIVE)
            // The new-task flag lets these launchers start the screen from a context that is not
            // an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        @JvmStatic
        fun startFromNegativeExperience(context: Context) {
            val intent = Intent(context, EvaluateDiagnosticActivity::class.java)
            intent.putExtra(bundleKey, NEGATIVE)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.evaluate_diagnostic_activity)
        observeSendingUserFeedback()
        observerTagsResponse()
        observerViewState()
        setupScreen()

        val view = findViewById<TextView>(R.id.btn_send_user_evaluation_about_healing_experience)
        view?.setOnClickListener {
            // The typed text is only stored when a tag was already chosen; with no choice it is
            // not kept.
            userAnswer?.let {
                it.feedback = findViewById<EditText>(R.id.field_more_details_about_the_problem)?.text.toString()
            }
            // Nothing is returned here; the outcome comes back through the view-state observer.
            viewModel.processUserAnswer(userAnswer)
        }
    }

    private fun observerTagsResponse() {
        viewModel.observeTags().observe(this, Observer {
            // Each tag emission builds a new adapter, but userAnswer keeps whatever answer the
            // callback last set.
            findViewById<RecyclerView>(R.id.recyclerViewFeedbackTags).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.recyclerViewFeedbackTags).adapter = TagsRecyclerViewAdapter(it) {
                this.userAnswer = it
            }
        })
    }

    private fun observeSendingUserFeedback() {
        // The emitted value is ignored; only the launch origin decides which finishing screen
        // opens before this one closes.
        viewModel.observerSendingUserFeedback().observe(this, Observer {
            executeBasedOnUserExperience({
                FinishingEvaluationDiagnosticActivity.startFromPositiveExperience(this)
                finish()
            }, {
                FinishingEvaluationDiagnosticActivity.startFromNegativeExperience(this)
                finish()
            })
        })
    }

    private fun observerViewState() {
        viewModel.observerViewState().observe(this, Observer {
            if (it == FeedbackViewState.ShowLoading) {
                findViewById<ProgressBar>(R.id.feedback_loading).visibility = View.VISIBLE
                findViewById<RecyclerView>(R.id.recyclerViewFeedbackTags).visibility = View.GONE
            } else if (it == FeedbackViewState.HideLoading) {
                findViewById<ProgressBar>(R.id.feedback_loading).visibility = View.GONE
                findViewById<RecyclerView>(R.id.recyclerViewFeedbackTags).visibility = View.VISIBLE
            } else if (it == FeedbackViewState.RequiredFieldIsEmpty) {
                // Marks the details field as required and gives it focus.
                showMessageAboutRequiredField()
            } else if (it == FeedbackViewState.ShouldSelectOneOption) {
                Toast.makeText(this, getString(R.string.select_one_option), Toast.LENGTH_LONG).show()
            } else {
                viewModel.sendUserEvaluation(
                    TagsBody(
                        enjoy = cameFromPositiveExperience,
                        tag = userAnswer?.selectedTagId!!,
                        tagName = userAnswer?.tagName!!,
                        feedback = userAnswer?.feedback!!
                    )
                )
            }
        })
    }

    private fun showMessageAboutRequiredField() {
        findViewById<TextInputLayout>(R.id.input_layout_tell_more_about_the_problem)?.error = getString(R.string.label_required_field)
        findViewById<EditText>(R.id.field_more_details_about_the_problem)?.requestFocus()
    }

    /**
     * If the extra is missing this throws, so the screen must be opened through the companion
     * launchers.
     */
    private fun retrieveIntentData(): String {
        return when {
            intent.hasExtra(bundleKey) -> {
                intent.getStringExtra(bundleKey)
            }

            else -> {
                throw IllegalAccessException("Ensure you have passed the correct bundle")
            }
        }
    }

    private fun setupScreen() {
        executeBasedOnUserExperience(
            {
                cameFromPositiveExperience = true
                // The tag set is chosen by origin. The same flag is later sent as enjoy.
                viewModel.loadTags(TypeTag.POSITIVE)
                findViewById<ImageView>(R.id.ic_thumb_evaluation).setImageResource(R.drawable.ic_thumb_up)
            },
            {
                cameFromPositiveExperience = false
                viewModel.loadTags(TypeTag.NEGATIVE)
                findViewById<ImageView>(R.id.ic_thumb_evaluation).setImageResource(R.drawable.ic_thumb_down)
            }
        )
    }

    fun executeBasedOnUserExperience(
        positiveExperience: () -> Unit,
        negativeExperience: () -> Unit
    ) {
        // The intent is read again on each call. Only POSITIVE takes the first branch; NEGATIVE or
        // any other value takes the second.
        if (retrieveIntentData() == POSITIVE) {
            positiveExperience()
        } else {
            negativeExperience()
        }
    }
}
