/*
 * Shows a styled message as dialog content. create stores the Spannable on a new fragment, and
 * once the activity is created the message is written into the inflated text view. The message is
 * held only in a field, so a fragment the system recreates shows the empty default.
 */
package br.com.torlalin.cleanversion.views.dialog

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import br.com.torlalin.cleanversion.R

class MessageDialogContentFragment : Fragment() {

    companion object {

        fun create(message: Spannable): MessageDialogContentFragment = MessageDialogContentFragment().apply {
            this.message = message
        }
    }

    /**
     * Stays empty until create sets it.
     */
    private var message: Spannable = SpannableString("")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_content_message, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so requireView() returns the layout that holds
        // R.id.text_message.
        requireView().findViewById<TextView>(R.id.text_message).apply {
            text = message
        }
    }
}
