/*
 * Builds a compound card view that inflates its layout into itself and shows a single text view
 * with text and a top icon. XML attributes supply the initial text and icon, and both setters look
 * up that same text view on each call.
 */
package br.com.torlalin.cleanversion.home.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import br.com.torlalin.cleanversion.R

class ButtonCardHomeView : FrameLayout {
    constructor(context: Context) : this(context, null)
    /**
     * Inflating with attachToRoot true must come before startWithAttributeSet, because the setters
     * find the text view among this view's children.
     */
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.button_card_home_view, this, true)
        startWithAttributeSet(attrs)
    }

    private fun startWithAttributeSet(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonCardHomeView, 0, 0)
            val text = typedArray.getText(R.styleable.ButtonCardHomeView_button_text)?.toString()
            // A missing button_text leaves the layout's own text in place. A missing icon reaches
            // setIcon as null, which clears all compound drawables.
            if (text != null) setButtonText(text)
            val drawable = typedArray.getDrawable(R.styleable.ButtonCardHomeView_button_icon)
            setIcon(drawable)
            // recycle returns the TypedArray to the system pool, so it must not be read after this
            // line.
            typedArray.recycle()
        }
    }

    fun setButtonText(text: String) {
        val cardHomeText = findViewById<TextView>(R.id.home_card_text_view)
        cardHomeText.text = text
    }

    fun setIcon(icon: Drawable?) {
        val cardHomeText = findViewById<TextView>(R.id.home_card_text_view)
        cardHomeText.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
    }
}
