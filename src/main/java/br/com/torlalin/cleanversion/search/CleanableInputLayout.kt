/*
 * LinearLayout that adopts an EditText added to it, gives it weight 1 and a transparent
 * background, and appends a clear button after it. A TextWatcher turns each text change into a
 * GONE or VISIBLE state and reports only changes of that state. The button is therefore built on
 * the first switch to VISIBLE and is only shown or hidden afterwards. Tapping it sets the field's
 * text from R.string.empty, which runs the watcher again.
 */
package br.com.torlalin.cleanversion.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.home.view.dipsToPixels

class CleanableInputLayout : LinearLayout {

    companion object {
        /**
         * Tag set on the generated clear button, so the button can be looked up by tag.
         */
        const val BUTTON_CLEANEABLE_TAG = "BUTTON_CLEANEABLE_TAG"
    }
    /**
     * A single watcher instance, so the same object can be removed and added again.
     */
    private val clearButtonChangeListener: TextWatcher
    private var editText: EditText? = null
    private var clearButton: ImageButton? = null

    /**
     * Only the context-and-attributes constructor exists; the watcher forwards each visibility
     * change to updateClearButton.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        clearButtonChangeListener = ClearButtonChangeListener { updateClearButton(it) }
    }

    /**
     * Every child addition passes through here; an EditText becomes the watched field, and other
     * children, including the clear button, go straight to the parent.
     */
    override fun addView(child: View?, params: ViewGroup.LayoutParams?) {
        if (child is EditText) {
            editText = child
            setupEditText(params)
        }
        super.addView(child, params)
    }

    private fun setupEditText(params: ViewGroup.LayoutParams?) {
        editText?.let {
            // The params are changed before super.addView, so weight 1 applies and the field takes
            // the space the fixed-size button leaves free.
            if (params is LinearLayout.LayoutParams) params.weight = 1.0F
            // Removing before adding keeps the watcher from being registered twice if this
            // EditText is added again.
            it.removeTextChangedListener(clearButtonChangeListener)
            with(it) {
                setBackgroundResource(R.color.transparent)
                addTextChangedListener(clearButtonChangeListener)
            }
        }
    }

    private fun updateClearButton(visibility: Int) {
        // The clear button is created lazily the first time its visibility changes
        if (clearButton == null) {
            createClearButton()
        }
        clearButton?.visibility = visibility
    }

    private fun createClearButton() {
        // The button is 24dp square, with 16dp of right margin and 8dp of left margin, each
        // converted to pixels for the device.
        val buttonSize = dipsToPixels(context, 24F).toInt()
        val layoutParams = LinearLayout.LayoutParams(buttonSize, buttonSize).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            rightMargin = dipsToPixels(context, 16F).toInt()
            leftMargin = dipsToPixels(context, 8F).toInt()
        }
        val button = ImageButton(context).apply {
            setImageResource(R.drawable.ic_close_gray_24dp)
            setBackgroundResource(R.color.transparent)
            tag = BUTTON_CLEANEABLE_TAG
            setLayoutParams(layoutParams)
            // After the click, the text change reaches afterTextChanged, which decides the
            // button's new visibility.
            setOnClickListener { editText?.setText(R.string.empty) }
        }
        clearButton = button
        // Added as the last child, after the EditText; it passes through the addView override but
        // is not an EditText, so it is not adopted.
        addView(button, layoutParams)
    }

    private class ClearButtonChangeListener(private val buttonVisibilityListener: (Int) -> Unit) : TextWatcher {
        /**
         * The state starts as GONE, so the first state ever reported is VISIBLE, which is when the
         * button gets created.
         */
        private var currentButtonVisibility = View.GONE

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Null or empty text maps to GONE; any other text maps to VISIBLE.
            val buttonVisibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            notifyButtonStateIfNeeded(buttonVisibility)
        }

        private fun notifyButtonStateIfNeeded(buttonVisibility: Int) {
            // Repeated states are dropped, so typing more characters into non-empty text does not
            // notify again.
            if (buttonVisibility == currentButtonVisibility) return
            currentButtonVisibility = buttonVisibility
            buttonVisibilityListener.invoke(buttonVisibility)
        }
    }
}
