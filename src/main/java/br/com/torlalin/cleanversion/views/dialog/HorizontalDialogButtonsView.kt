/*
 * Holds three horizontally laid out dialog buttons, inflated from a layout into this frame. Each
 * of left, center and right sets one button's title and click action and makes it visible. Whether
 * a button that was never set shows depends on the layout.
 */
package br.com.torlalin.cleanversion.views.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import br.com.torlalin.cleanversion.R

class HorizontalDialogButtonsView(context: Context) : FrameLayout(context) {

    init {
        // Passing attachToRoot as true adds the inflated buttons as children of this FrameLayout,
        // which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.fragment_dialog_buttons_horizontal, this, true)
    }

    /**
     * Calling this again replaces the title and the listener, so the last call wins.
     */
    fun left(title: CharSequence?, execution: () -> Unit) {
        findViewById<Button>(R.id.button_left).apply {
            visibility = View.VISIBLE
            text = title
            setOnClickListener {
                execution()
            }
        }
    }

    fun center(title: CharSequence?, execution: () -> Unit) {
        findViewById<Button>(R.id.button_center).apply {
            visibility = View.VISIBLE
            text = title
            setOnClickListener {
                execution()
            }
        }
    }

    fun right(title: CharSequence?, execution: () -> Unit) {
        findViewById<Button>(R.id.button_right).apply {
            visibility = View.VISIBLE
            text = title
            setOnClickListener {
                execution()
            }
        }
    }
}
