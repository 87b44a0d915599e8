/*
 * Inflates a three-button layout into itself and offers one setter per button, each finding its
 * button by id and handing it to setupButton. A button is shown and wired only when it gets
 * non-empty text; otherwise it keeps the visibility the layout gives it.
 */
package br.com.torlalin.cleanversion.base.dialog.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout

import br.com.torlalin.cleanversion.R

class DialogButtonsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(
            R.layout.cv_dialog_buttons_view,
            this,
            true
        )
    }

    fun setNegativeButton(text: String?, onClick: () -> Unit) {
        val button: Button = this.findViewById(R.id.button_negative)
        this.setupButton(button, text, onClick)
    }

    fun setNeutralButton(text: String?, onClick: () -> Unit) {
        val button: Button = this.findViewById(R.id.button_neutral)
        this.setupButton(button, text, onClick)
    }

    fun setPositiveButton(text: String?, onClick: () -> Unit) {
        val button: Button = this.findViewById(R.id.button_positive)
        this.setupButton(button, text, onClick)
    }

    private fun setupButton(
        button: Button,
        text: String?,
        onClick: () -> Unit
    ) {
        // Null and empty text both return early, so the button is left untouched and no listener
        // is attached.
        if ((text ?: "").isEmpty()) {
            return
        }

        button.text = text
        button.visibility = View.VISIBLE
        // The listener ignores the clicked View and only invokes the callback.
        button.setOnClickListener {
            onClick()
        }
    }
}
