/*
 * Hosts the bill-by-email screen and renders the viewState LiveData of a Koin-provided
 * BillByEmailViewModel. Loading swaps in a LoadingFragment, and initial success swaps in
 * BillByEmailFragment. Fetch and update errors open a dialog whose retry runs the tryAgain lambda
 * carried by that state. Other states leave the screen unchanged. start is the entry point that
 * launches it from any Context.
 */
package br.com.torlalin.cleanversion.billbyemail.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.fragment.LoadingFragment
import br.com.torlalin.cleanversion.util.replaceFragment
import br.com.torlalin.cleanversion.util.mondriancolors.ColorProvider
import br.com.torlalin.cleanversion.views.dialog.NextelDialogFragment
import org.koin.android.viewmodel.ext.android.getViewModel

class BillByEmailActivity : AppCompatActivity() {

    private val viewModel: BillByEmailViewModel by lazy { getViewModel<BillByEmailViewModel>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_by_email_v2)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Touching the lazy viewModel here creates it and registers it for this activity's
        // lifecycle events, before its state is observed.
        lifecycle.addObserver(viewModel)

        // With the activity as owner, updates arrive only while it is started, and the observer is
        // removed on destroy.
        viewModel.viewState.observe(this, Observer(this::applyViewState))
    }

    private fun applyViewState(viewState: BillByEmailViewState) {
        // If the initial fetch fails, cancel finishes the activity, since there is nothing to
        // show. Cancelling after a failed status update keeps the current fragment through the
        // empty default block.
        when (viewState) {
            is BillByEmailViewState.InitialStatusLoading -> displayShimmer()
            is BillByEmailViewState.InitialStatusError -> displayError(R.string.bill_by_email_error_fetch_initial_data, viewState.tryAgain) { finish() }
            is BillByEmailViewState.InitialStatusSuccess -> displayCurrentStatusFragment()
            is BillByEmailViewState.StatusUpdateError -> displayError(R.string.bill_by_email_error_status_update, viewState.tryAgain)
            else -> Unit
        }
    }

    private fun displayShimmer() = replaceFragment(LoadingFragment(), "shimmer", false, false)

    /**
     * Both buttons dismiss the dialog before running their block, so a retry that fails again can
     * open a fresh error dialog.
     */
    private fun displayError(@StringRes messageId: Int, tryAgainBlock: () -> Unit, cancelBlock: () -> Unit = {}) =
            NextelDialogFragment.createDialog {
                //the negative icon for this dialog
                icon { R.drawable.ic_error_package_dialog }
                headerColor { ColorProvider.errorColor().provide() }
                title { getString(R.string.bill_by_email_oops_something_went_wrong) }
                message { getString(messageId) }
                cancelable { true }
                horizontalButtons {
                    right(getString(R.string.try_again).toUpperCase()) {
                        dialog?.dismiss()
                        tryAgainBlock()
                    }
                    center(getString(R.string.cancel).toUpperCase()) {
                        dialog?.dismiss()
                        cancelBlock()
                    }
                }
            }.show(supportFragmentManager, "error")

    private fun displayCurrentStatusFragment() = replaceFragment(BillByEmailFragment(), "status_fragment", true, false)

    /**
     * Up navigation just closes this activity instead of resolving a parent activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    companion object {

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, BillByEmailActivity::class.java))
        }
    }
}
