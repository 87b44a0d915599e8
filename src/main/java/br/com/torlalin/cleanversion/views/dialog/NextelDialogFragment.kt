/*
 * Builds a dialog through a Kotlin DSL in which createDialog runs a receiver block whose calls
 * only queue view-setting lambdas in settings, and onActivityCreated replays that queue once the
 * inflated layout exists. Header calls target view_header, content calls replace the children of
 * frame_content, frame_content_message or checkbox_content, and button calls replace frame_buttons
 * and show line_view. Each queued step clears its container before adding, so a later call for the
 * same slot wins, and supplier lambdas are evaluated only at replay.
 */
package br.com.torlalin.cleanversion.views.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import br.com.torlalin.cleanversion.R
import kotlinx.android.synthetic.main.fragment_dialog_prototype.*

open class NextelDialogFragment : DialogFragment() {

    companion object {

        /**
         * Runs the block with the new fragment as receiver; for example, createDialog { title {
         * "Done" }; cancelable { false } } queues two steps and touches no view until the fragment
         * reaches onActivityCreated.
         */
        fun createDialog(definition: NextelDialogFragment.() -> Unit): NextelDialogFragment {
            val dialog = NextelDialogFragment()
            dialog.definition()
            return dialog
        }

    }

    // View configuration is deferred until the view exists and applied in onActivityCreated.
    // The settings cannot be saved, so a dialog the system recreates closes in onCreate.
    private val settings = mutableListOf<() -> Unit>({
        // The default orange header is queued first, so any later headerColor step overrides it on
        // replay.
        view_header.setHeaderColor(R.color.blaze_orange)
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Replays steps in registration order; suppliers such as title() are called here, not when
        // registered.
        settings.forEach { it() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Requires the fragment to be attached to an activity.
        return Dialog(activity!!, R.style.Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_dialog_prototype, container, false)
    }

    // region Header Settings

    fun title(title: () -> String) {
        // Appending instead of applying lets this run before onCreateView, when view_header does
        // not exist yet.
        settings += {
            view_header.setTitle(title())
        }
    }


    fun subtitle(subtitle: () -> String) {
        settings += {
            view_header.setSubTitle(subtitle())
        }
    }

    fun icon(@DrawableRes resource: () -> Int) {
        settings += {
            view_header.setHeaderIcon(resource())
        }
    }

    fun headerColor(@ColorInt color: () -> Int) {
        settings += {
            view_header.setHeaderColor(color())
        }
    }

    // endregion

    // region Content Settings

    fun message(message: () -> CharSequence) {
        // Does nothing unless the context is an AppCompatActivity. Clearing frame_content first
        // makes message and loading exclusive, so the one queued last is shown.
        settings += {
            if (context is AppCompatActivity) {

                val messageTextView = LayoutInflater.from(context)
                        .inflate(R.layout.fragment_dialog_content_message, null) as TextView

                messageTextView.text = message()

                frame_content.removeAllViews()
                frame_content.addView(messageTextView)
            }
        }
    }

    fun contentMessageRowOne(contentMessage: () -> List<Pair<CharSequence, CharSequence>>) {
        // Adds one inflated row per pair, with the first value in text_message and the second in
        // text_message_value; two pairs give two rows, and an empty list leaves the cleared
        // container empty.
        settings += {
            if (context is AppCompatActivity) {

                frame_content_message.removeAllViews()

                val items = contentMessage()

                for (item in items) {
                    val firstField = item.first
                    val secondField = item.second

                    val messageLine = LayoutInflater.from(context)
                        .inflate(R.layout.fragment_dialog_content_message_line,null) as LinearLayout

                    val firstTextView = messageLine.findViewById<TextView>(R.id.text_message)
                    val secondTextView = messageLine.findViewById<TextView>(R.id.text_message_value)

                    firstTextView.text = firstField
                    secondTextView.text = secondField

                    frame_content_message .addView(messageLine)
                }
            }
        }
    }

    fun checkbox(title: String, execution: () -> CompoundButton.OnCheckedChangeListener) {
        // The title is captured immediately, while execution is called at replay to obtain the
        // listener.
        settings += {
            if (context is AppCompatActivity) {
                val messageCheckbox = LayoutInflater.from(context)
                        .inflate(R.layout.fragment_dialog_content_checkbox, null) as CheckBox

                messageCheckbox.text = title
                messageCheckbox.setOnCheckedChangeListener(execution())

                checkbox_content.removeAllViews()
                checkbox_content.addView(messageCheckbox)
            }
        }
    }

    fun cancelable(cancelable: () -> Boolean) {
        // Delegates to DialogFragment.setCancelable at replay time.
        settings += {
            setCancelable(cancelable())
        }
    }

    fun loading(message: () -> CharSequence) {
        settings += {
            if (context is AppCompatActivity) {
                val loading = LayoutInflater.from(context)
                        .inflate(R.layout.fragment_dialog_content_loading, null)

                val messageTextView = loading.findViewById<TextView>(R.id.text_message)
                messageTextView.text = message()

                frame_content.removeAllViews()
                frame_content.addView(loading)
            }
        }
    }

    // endregion

    // region Button Settings

    fun horizontalButtons(button: HorizontalDialogButtonsView.() -> Unit) {
        // Checks only for a non-null context, unlike the content steps; frame_buttons is cleared,
        // so the later of horizontalButtons and verticalButtons is the one shown.
        settings += {
            if (context != null) {
                val buttonsView = HorizontalDialogButtonsView(context!!)
                buttonsView.button()

                line_view.visibility = View.VISIBLE

                frame_buttons.removeAllViews()
                frame_buttons.addView(buttonsView)
            }
        }
    }

    fun verticalButtons(button: VerticalDialogButtonsView.() -> Unit) {
        settings += {
            if (context != null) {
                val buttonsView = VerticalDialogButtonsView(context!!)
                buttonsView.button()

                line_view.visibility = View.VISIBLE

                frame_buttons.removeAllViews()
                frame_buttons.addView(buttonsView)
            }
        }
    }

    // endregion

}
