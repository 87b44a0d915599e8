/*
 * Shows a title next to a content text; both can be set from XML attributes or code, and the view
 * can hide itself when the content is empty. Inflation runs before the attributes are read,
 * because applying them looks up the inflated text views.
 */
package br.com.torlalin.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import br.com.ecommerce.ui.R

class HorizontalTitleContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_horizontal_title_content, this, true)
        setupAttributes(attrs)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.HorizontalTitleContentView, 0, 0)

        val textTitle =
            typedArray.getString(R.styleable.HorizontalTitleContentView_title_text)
        val textContent =
            typedArray.getString(R.styleable.HorizontalTitleContentView_content_text)
        // Style 1 makes the content bold; any other value, including the default 0 used when the
        // attribute is absent, keeps the regular typeface.
        val descriptionStyle =
            typedArray.getInt(R.styleable.HorizontalTitleContentView_description_text_style, 0)

        setTitle(textTitle)
        setContent(textContent)

        findViewById<TextView>(R.id.text_content).apply {
            typeface = getTypeface(descriptionStyle)
        }

        // Recycled only after every attribute has been read and applied.
        typedArray.recycle()
    }

    fun setTitle(title: String?) {
        findViewById<TextView>(R.id.text_title).text = title
    }

    fun setContent(content: String?) {
        findViewById<TextView>(R.id.text_content).text = content
    }

    fun setContentOrHideIfEmpty(content: String?) {
        // Null and empty both hide the whole view with GONE, so it takes no layout space. The
        // earlier content text stays in place until a non-empty value arrives.
        if (content.isNullOrEmpty()){
            visibility = View.GONE
        }else{
            visibility = View.VISIBLE
            setContent(content)
        }
    }

    private fun getTypeface(typeface: Int) =
        if (typeface == 1) {
            Typeface.DEFAULT_BOLD
        } else {
            Typeface.DEFAULT
        }
}
