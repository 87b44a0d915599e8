/*
 * Runs a line-reactivation flow as a series of dialogs shown over this activity's layout. The
 * activity reads a TrustfulReactivationInfo from its launching intent, passes it to the view
 * model, and turns each ViewState the view model emits into a dialog built by
 * ReactivationDialogFactory. One dialog is tracked at a time in currentDialog, and each new dialog
 * dismisses the previous one. User choices either call back into the view model, swap to another
 * dialog, or end the activity with a result code and the same info attached, with analytics
 * tracked for most of them.
 */
package br.com.torlalin.cleanversion.trustful.reactivation.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.trustful.reactivation.v2.ReactivationResultHandler.Result
import br.com.torlalin.cleanversion.trustful.reactivation.v2.ReactivationResultHandler.Result.CLEAR_NOTIFICATION
import br.com.torlalin.cleanversion.trustful.reactivation.v2.ReactivationResultHandler.Result.COPY_BARCODE
import br.com.torlalin.cleanversion.trustful.reactivation.v2.ReactivationResultHandler.Result.NEGOTIATE_BILL
import br.com.torlalin.cleanversion.trustful.reactivation.v2.ReactivationResultHandler.Result.REPORT_PAYMENT
import br.com.torlalin.cleanversion.trustful.reactivation.v2.ReactivationResultHandler.Result.REQUEST_AUTO_DEBIT
import br.com.torlalin.cleanversion.trustful.reactivation.v2.ReactivationResultHandler.Result.REQUEST_SECOND_COPY
import br.com.torlalin.cleanversion.trustful.reactivation.v2.domain.ReactivationAnalytics
import br.com.torlalin.cleanversion.trustful.reactivation.v2.domain.ReactivationEvent
import br.com.torlalin.cleanversion.trustful.reactivation.v2.notifications.EligibleInitialDialogEventHandler
import br.com.torlalin.cleanversion.trustful.reactivation.v2.notifications.IneligibleInitialDialogEventHandler
import br.com.torlalin.cleanversion.trustful.reactivation.v2.notifications.ReactivationDialogFactory
import br.com.torlalin.cleanversion.trustfulreactivation.notification.TrustfulReactivationInfo
import br.com.torlalin.cleanversion.views.dialog.NextelDialogFragment
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TrustfulReactivationActivity : AppCompatActivity() {

    /**
     * The view model gets reactivationData as a Koin parameter, so the first access of viewModel
     * in onCreate also triggers the lazy read of the intent extra.
     */
    private val viewModel: TrustfulReactivationViewModel by viewModel {
        parametersOf(reactivationData)
    }
    private val analytics: ReactivationAnalytics by inject()

    /**
     * The launching intent must carry this extra, as startForInfo sets it; without it the non-null
     * cast throws.
     */
    private val reactivationData: TrustfulReactivationInfo by lazy {
        intent.getSerializableExtra(ARGUMENT_KEY_REACTIVATION_DATA) as TrustfulReactivationInfo
    }
    /**
     * Holds the dialog currently on screen so it can be dismissed when the next one is shown or
     * when the activity finishes; null until the first state arrives.
     */
    private var currentDialog: DialogFragment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trustful_reactivation_v2)
        // Registered as a lifecycle observer before observing state, so the view model receives
        // this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
        viewModel.observeViewState(this, Observer(::applyViewState))
    }

    private fun applyViewState(viewState: ViewState) {
        // AlreadyActiveLineReceived shows nothing, so whatever dialog was showing before, such as
        // the loading one, stays up.
        when (viewState) {
            is ViewState.LoadingStart -> displayLoading()
            is ViewState.EligibleLineReceived -> displayEligibleInitialDialog()
            is ViewState.IneligibleLineReceived -> displayIneligibleInitialDialog()
            is ViewState.AlreadyActiveLineReceived -> displayAlreadyActiveLineDialog()
            is ViewState.ReactivationSuccess -> displayReactivationSuccess()
            is ViewState.ReactivationSuccessWithAutomaticDebit -> displaySuccessWithAutoDebit()
            is ViewState.ReactivationError -> displayError()
        }
    }

    private fun displayLoading() {
        ReactivationDialogFactory.Loading(reactivationData).create()
            .also { updateCurrentDialog(it) }
    }

    private fun displayAlreadyActiveLineDialog() {
        // No dialog is shown for an already active line.
    }

    /**
     * Pressing OK returns CLEAR_NOTIFICATION to the caller.
     */
    private fun displayReactivationSuccess() {
        analytics.track(ReactivationEvent.SUCCESS_DIALOG)
        ReactivationDialogFactory.Success(
            onOk = { finishForResult(ReactivationResultHandler.Result.CLEAR_NOTIFICATION) }
        ).create().also {
            updateCurrentDialog(it)
        }
    }

    /**
     * Accepting returns REQUEST_AUTO_DEBIT, while declining returns CLEAR_NOTIFICATION, the same
     * code as plain success.
     */
    private fun displaySuccessWithAutoDebit() {
        analytics.track(ReactivationEvent.SUCCESS_DIALOG)
        ReactivationDialogFactory.SuccessWithAutoDebit(
            onWantIt = { finishForResult(REQUEST_AUTO_DEBIT) },
            onDoNotWantIt = { finishForResult(CLEAR_NOTIFICATION) }
        ).create()
            .also { updateCurrentDialog(it) }
    }

    /**
     * Try again calls onReactivationConfirmed directly without showing the confirmation dialog
     * again; cancel finishes without setResult, so the caller receives the default RESULT_CANCELED
     * and no data.
     */
    private fun displayError() {
        analytics.track(ReactivationEvent.FAILURE_DIALOG)
        ReactivationDialogFactory.Error(
            onTryAgain = viewModel::onReactivationConfirmed,
            onCancel = ::finish
        ).create().also {
            updateCurrentDialog(it)
        }
    }

    /**
     * Reactivate leads to the confirmation dialog, and every other action tracks an event and then
     * finishes. Remind later finishes without a result code, unlike the others.
     */
    private fun displayEligibleInitialDialog() {
        EligibleInitialDialogEventHandler(
            onReactivate = ::confirmReactivation,
            onSecondCopy = {
                analytics.track(ReactivationEvent.SECOND_COPY_ACTION)
                finishForResult(REQUEST_SECOND_COPY)
            },
            onCopyBarCode = {
                analytics.track(ReactivationEvent.COPY_BARCODE_ACTION)
                finishForResult(COPY_BARCODE)
            },
            onRemindLater = {
                analytics.track(ReactivationEvent.REMIND_LATER_ACTION)
                finish()
            }
        ).also {
            // The handler is passed to the factory so the dialog's buttons invoke these lambdas.
            ReactivationDialogFactory.EligibleInitialDialog(reactivationData, it).create()
                .also { updateCurrentDialog(it) }
        }

    }

    /**
     * This dialog offers no reactivate option. Four of its five actions return a result code, and
     * remind later just finishes.
     */
    private fun displayIneligibleInitialDialog() {
        IneligibleInitialDialogEventHandler(
            onReportPayment = {
                analytics.track(ReactivationEvent.REPORT_PAYMENT_ACTION)
                finishForResult(REPORT_PAYMENT)
            },
            onSecondCopy = {
                analytics.track(ReactivationEvent.SECOND_COPY_ACTION)
                finishForResult(REQUEST_SECOND_COPY)
            },
            onCopyBarcode = {
                analytics.track(ReactivationEvent.COPY_BARCODE_ACTION)
                finishForResult(COPY_BARCODE)
            },
            onNegotiateBill = {
                analytics.track(ReactivationEvent.NEGOTIATE_ACTION)
                finishForResult(NEGOTIATE_BILL)
            },
            onRemindLater = {
                analytics.track(ReactivationEvent.REMIND_LATER_ACTION)
                finish()
            }
        ).also {
            ReactivationDialogFactory.IneligibleInitialDialog(reactivationData, it)
                .create().also { updateCurrentDialog(it) }
        }
    }

    /**
     * The result code comes from action.code, and the info is returned under a key different from
     * the launch key, so callers must read it as "trustful.reactivation.data". The tracked dialog
     * is dismissed before finishing.
     */
    private fun finishForResult(action: Result) {
        val intent = Intent()
            .putExtra("trustful.reactivation.data", reactivationData)
        setResult(action.code, intent)
        currentDialog?.dismiss()
        finish()
    }

    /**
     * Dismissing first keeps at most one dialog under the "reactivation_dialog" tag; the new
     * fragment is stored only after it is shown.
     */
    private fun updateCurrentDialog(fragment: NextelDialogFragment) {
        currentDialog?.dismiss()
        fragment.show(supportFragmentManager, "reactivation_dialog")
        currentDialog = fragment
    }

    /**
     * Back builds a fresh eligible dialog rather than restoring the earlier instance, and
     * confirming hands control to the view model, whose next states drive the loading, success or
     * error dialogs.
     */
    private fun confirmReactivation() {
        analytics.track(ReactivationEvent.CONFIRMATION_SCREEN)
        ReactivationDialogFactory.Confirmation(
            reactivationData,
            onConfirm = viewModel::onReactivationConfirmed,
            onBack = this::displayEligibleInitialDialog
        ).create().also { updateCurrentDialog(it) }
    }

    companion object {
        /**
         * Starts the activity for a result using REQUEST_CODE_TRUSTFUL_REACTIVATION so the
         * caller's onActivityResult can match the reply.
         */
        fun startForInfo(activity: Activity, info: TrustfulReactivationInfo) {
            val intent = Intent(activity, TrustfulReactivationActivity::class.java).apply {
                putExtra(ARGUMENT_KEY_REACTIVATION_DATA, info)
            }
            activity.startActivityForResult(intent, ReactivationResultHandler.REQUEST_CODE_TRUSTFUL_REACTIVATION)
        }

        /**
         * Used only for the launch extra; the result intent uses its own key.
         */
        private const val ARGUMENT_KEY_REACTIVATION_DATA = "reactivation.data"
    }
}
