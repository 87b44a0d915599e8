/*
 * Shows a screen that turns billing by email on or off, driven by view states from a view model
 * shared with the host activity. The state observer is registered in onCreateView. Each state
 * becomes direct edits on the inflated layout: filling the email field, swapping the title and
 * button text, toggling a progress bar, or opening an error or dialog. The change-status button
 * gets a new click listener whenever the screen switches between activate and deactivate mode, so
 * its action follows the mode shown. The email is read from the field on demand and not stored.
 */
package br.com.torlalin.cleanversion.billbyemail.v2

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.util.ErrorClosingTextWatcher
import br.com.torlalin.cleanversion.views.dialog.NextelDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.viewmodel.ext.android.sharedViewModel

class BillByEmailFragment : Fragment() {

    private val viewModel: BillByEmailViewModel by sharedViewModel()
    /**
     * Reads the field's current text on every access and turns a null text into an empty string.
     * It calls requireView(), so it works only while the fragment's view exists.
     */
    private val email: String
        get() = requireView().findViewById<TextInputEditText>(R.id.input_email).text?.toString().orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // LiveData delivers values only while the owner is at least started, so applyViewState
        // runs after the layout returned below is attached, and its requireView() calls find it.
        viewModel.viewState.observe(viewLifecycleOwner, Observer {
            applyViewState(it)
        })
        return inflater.inflate(R.layout.fragment_bill_by_email_v2, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val editText = requireView().findViewById<TextInputEditText>(R.id.input_email)
        val inputLayout = requireView().findViewById<TextInputLayout>(R.id.input_layout_email)
        // Hands the email layout to ErrorClosingTextWatcher, which is then notified of every text
        // change in the field.
        editText.addTextChangedListener(ErrorClosingTextWatcher(inputLayout))
    }

    /**
     * A StatusUpdateError only stops the loading display, so the button keeps the mode and
     * listener it had before the request. Any state not listed falls to else and leaves the screen
     * unchanged.
     */
    private fun applyViewState(state: BillByEmailViewState) {
        when(state) {
            is BillByEmailViewState.InitialStatusSuccess -> {
                // The text must be set before displayStatus, because displayDeactivateData checks
                // whether the field is empty to decide whether to hide it.
                requireView().findViewById<TextInputEditText>(R.id.input_email).setText(state.accountHolderEmail)
                displayStatus(state.isServiceActive)
            }
            is BillByEmailViewState.StatusUpdateError -> {
                hideLoading()
            }
            is BillByEmailViewState.StatusUpdateLoading -> {
                displayLoading()
            }
            is BillByEmailViewState.DeactivationSuccess -> {
                hideLoading()
                displayActivateData()
            }
            is BillByEmailViewState.InvalidEmailError -> {
                hideLoading()
                displayEmailError()
            }
            is BillByEmailViewState.ActivationSuccess -> {
                // The order matters: hideLoading re-enables the email field, and
                // displayDeactivateData then disables it again for deactivate mode.
                hideLoading()
                displayDeactivateData()
                displaySuccessDialog()
            }
            else -> Unit
        }
    }

    private fun displayStatus(isServiceActive: Boolean) {
        if(isServiceActive) {
            displayDeactivateData()
        } else {
            displayActivateData()
        }
    }

    private fun displayDeactivateData() {
        requireView().findViewById<TextInputEditText>(R.id.input_email).apply {
            isEnabled = false
            // When the service is active but no email is known, the whole input layout is hidden.
            // displayActivateData makes it visible again.
            if(email.isEmpty()) {
                requireView().findViewById<TextInputLayout>(R.id.input_layout_email).visibility = View.GONE
            }
        }
        requireView().findViewById<TextView>(R.id.text_title).setText(R.string.bill_by_email_v2_your_bill_is_active)
        requireView().findViewById<Button>(R.id.button_change_status).apply {
            setText(R.string.bill_by_email_v2_deactivate)
            setOnClickListener {
                // The view model is told about the click before the confirmation opens. Cancel and
                // confirm each report their own event afterwards.
                viewModel.onDeactivationClicked()
                displayDeactivationConfirmation()
            }
        }
    }

    private fun displayDeactivationConfirmation() {
        NextelDialogFragment.createDialog {
            icon {
                R.drawable.ic_bill_by_email_trash
            }
            title {
                getString(R.string.bill_by_email_v2_deactivate)
            }
            message {
                getString(R.string.bill_by_email_message_deactivation_warning)
            }
            horizontalButtons {
                left(getString(R.string.cancel).toUpperCase()) {
                    viewModel.onDeactivationCancelled()
                    dialog?.dismiss()
                }
                right(getString(R.string.confirm).toUpperCase()) {
                    dialog?.dismiss()
                    viewModel.onDeactivationConfirmed()
                }
            }
        }.show(childFragmentManager, "confirm_deactivation")
    }

    private fun displayActivateData() {
        requireView().findViewById<TextInputEditText>(R.id.input_email).apply {
            isEnabled = true
        }
        requireView().findViewById<TextInputLayout>(R.id.input_layout_email).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.text_title).setText(R.string.bill_by_email_v2_inform_your_email)
        requireView().findViewById<Button>(R.id.button_change_status).apply {
            setText(R.string.bill_by_email_v2_activate)
            setOnClickListener {
                // Sends whatever is typed, including an empty string.
                viewModel.activateBillByEmail(email)
            }
        }
    }

    private fun displayLoading() {
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        // Disables both the field and the button so that no second request can start while one is
        // loading.
        requireView().findViewById<TextInputEditText>(R.id.input_email).isEnabled = false
        requireView().findViewById<Button>(R.id.button_change_status).isEnabled = false
    }

    private fun hideLoading() {
        requireView().findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
        requireView().findViewById<TextInputEditText>(R.id.input_email).isEnabled = true
        requireView().findViewById<Button>(R.id.button_change_status).isEnabled = true
    }

    private fun displayEmailError() {
        // Picks the message from the text: an empty field gives the "required" message, and text
        // such as "abc" gives the "invalid" message.
        val messageId = if (email.isEmpty()) {
            R.string.bill_by_email_email_is_required
        } else {
            R.string.bill_by_email_email_is_invalid
        }
        requireView().findViewById<TextInputLayout>(R.id.input_layout_email).error = getString(messageId)
    }

    private fun displaySuccessDialog() {
        NextelDialogFragment.createDialog {
            icon {
                R.drawable.ic_bill_by_email_done_layered
            }
            headerColor {
                R.color.dark_green
            }
            title {
                getString(R.string.bill_by_email_dialog_title_success)
            }
            message {
                // If the fragment has no context, the message is empty. Otherwise the email is
                // inserted into the format string, and the result is parsed as HTML.
                val messageString = context?.getString(R.string.bill_by_email_dialog_message_success, email).orEmpty()
                Html.fromHtml(messageString)
            }
            cancelable {
                true
            }
            horizontalButtons {
                center(getString(R.string.ok_got_it).toUpperCase()) {
                    viewModel.onSuccessOkTap()
                    dialog?.dismiss()
                }
            }
        }.show(childFragmentManager, "alert")
    }
}
