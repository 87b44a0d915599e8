/*
 * Inflates a message layout into itself and fills its message and question text views by id.
 * String input is wrapped in a SpannableString so that both overloads share one path. A view gets
 * text and is made visible only when that text is non-empty; otherwise it stays as the layout
 * defines it.
 */
package br.com.torlalin.cleanversion.base.dialog.views

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import br.com.torlalin.cleanversion.R

class DialogMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(
            R.layout.cv_dialog_message_view,
            this,
            true
        )
    }

    fun setMessage(title: String?) {
        val textView: TextView = this.findViewById(R.id.text_message)
        this.setupTextView(title, textView)
    }

    fun setMessage(spannable: Spannable?) {
        val textView: TextView = this.findViewById(R.id.text_message)
        this.setupTextView(spannable, textView)
    }

    fun setQuestion(question: String?) {
        val textView: TextView = this.findViewById(R.id.text_question)
        this.setupTextView(question, textView)
    }

    private fun setupTextView(text: String?, textView: TextView) {
        // A null string stays null rather than becoming an empty SpannableString; either way the
        // next overload skips it.
        this.setupTextView(text?.let { SpannableString(it) }, textView)
    }

    private fun setupTextView(text: Spannable?, textView: TextView) {
        if ((text ?: "").isEmpty()) return

        textView.text = text
        textView.visibility = View.VISIBLE
    }
}
