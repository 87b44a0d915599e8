/*
 * Shows an empty-search placeholder inflated from search_empty_view. When the view comes from a
 * layout, its title, subtitle and icon are filled from XML attributes.
 */
package br.com.torlalin.cleanversion.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import br.com.torlalin.cleanversion.R

class SearchEmptyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.search_empty_view, this, true)

        // A view created in code has no attrs, so nothing is set here and the children keep what
        // the inflated layout gives them.
        attrs?.setupAttributes()
    }

    private fun AttributeSet.setupAttributes() {
        val typedArray = context.obtainStyledAttributes(this, R.styleable.SearchEmptyView)
        val title = typedArray.getString(R.styleable.SearchEmptyView_search_title)
        val subtitle = typedArray.getString(R.styleable.SearchEmptyView_search_subtitle)
        val icon = typedArray.getDrawable(R.styleable.SearchEmptyView_search_icon)

        // A missing attribute yields null, which clears that text or image.
        findViewById<TextView>(R.id.text_title).setText(title)
        findViewById<TextView>(R.id.text_subtitle).setText(subtitle)
        findViewById<ImageView>(R.id.image_icon).setImageDrawable(icon)

        typedArray.recycle()
    }
}
