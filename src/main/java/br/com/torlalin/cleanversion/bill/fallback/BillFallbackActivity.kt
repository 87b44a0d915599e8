/*
 * Screen from which the user asks for a copy of the last closed bill to be sent by email. A click
 * on the send button shows a confirmation dialog, and only its confirm action starts the send in
 * the view model. The view model answers with state events that applyViewState turns into a
 * progress bar toggle, a success dialog that closes the screen, or an error dialog that offers a
 * retry.
 */
package br.com.torlalin.cleanversion.bill.fallback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.base.dialog.builder.DialogDirector
import br.com.torlalin.cleanversion.base.dialog.builder.DialogPopupDetailsBuilder
import br.com.torlalin.cleanversion.profile.ProfileScreenAccess
import kotlinx.android.synthetic.main.activity_bill_fallback.*
import org.koin.android.viewmodel.ext.android.viewModel

class BillFallbackActivity : AppCompatActivity() {

    private val viewModel: BillFallbackViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_fallback)
        setupToolbar()
        // Registering the view model as a lifecycle observer makes its ON_CREATE handler start
        // run, which records the view start.
        lifecycle.addObserver(viewModel)
        // States reach applyViewState only while this activity's lifecycle is active.
        viewModel.observeViewStates(this, Observer(::applyViewState))
        button_send_email.setOnClickListener {
            viewModel.onSendEmailButtonClicked()
            // The click itself only records analytics; nothing is sent until the dialog's confirm
            // action runs.
            displaySendConfirmationDialog()
        }
    }

    private fun displaySendConfirmationDialog() {
        buildDialog {
            SecondInvoiceDialogDirector.EmailConfirmation(
                context = this@BillFallbackActivity,
                email = viewModel.userEmail,
                cancelBlock = { viewModel.onConfirmationCancelSelected() },
                changeEmailBlock = { changeEmail() },
                confirmBlock = { viewModel.onSendSecondBillConfirmed() }
            )
        }.show()
    }

    /**
     * Each call makes a fresh builder, lets the director fill it, then builds the dialog against
     * this activity.
     */
    private fun buildDialog(director: () -> DialogDirector) = DialogPopupDetailsBuilder()
        .also { builder -> director().construct(builder) }
        .buildDialog(this)

    private fun changeEmail() {
        viewModel.onChangeEmailSelected()
        // The profile screen opens on top, so this activity stays underneath.
        ProfileScreenAccess(sourceContext = this, origin = Origin.MENU).show()
    }

    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun applyViewState(state: BillFallbackViewState) {
        when (state) {
            // The success dialog's OK button finishes the activity.
            BillFallbackViewState.EMAIL_SENT_SUCCESS -> displaySuccessDialog()
            BillFallbackViewState.EMAIL_SEND_ERROR -> displayErrorDialog()
            // The view model sends LOADING_STOP before the result state, so the bar is gone before
            // either dialog appears.
            BillFallbackViewState.LOADING_START -> progress_bar.visibility = View.VISIBLE
            BillFallbackViewState.LOADING_STOP -> progress_bar.visibility = View.GONE
        }

    }

    private fun displayErrorDialog() {
        buildDialog {
            // Retry repeats the whole send, including the month and year calculation and the
            // analytics event.
            SecondInvoiceDialogDirector.SendError(
                context = this@BillFallbackActivity,
                cancelBlock = {},
                tryAgainBlock = { viewModel.onSendSecondBillConfirmed() }
            )
        }.show()
    }

    private fun displaySuccessDialog() {
        buildDialog {
            SecondInvoiceDialogDirector.SendSuccess(
                context = this@BillFallbackActivity,
                email = viewModel.userEmail,
                okBlock = { finish() }
            )
        }.show()
    }

    /**
     * Up finishes this screen instead of navigating to a parent.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {
        @JvmStatic
        fun startFrom(context: Context?) {
            // A null context makes this a no-op.
            context?.startActivity(Intent(context, BillFallbackActivity::class.java))
        }
    }
}
