package br.com.torlalin.cleanversion.thab.utils

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One FAQ entry of the bill screen: its title, which shows or hides the answer when tapped.
 */
class ThabExpandedView(context: Context) : LinearLayout(context) {

    private val title = TextView(context)
    private val content = TextView(context)

    init {
        orientation = VERTICAL
        content.visibility = View.GONE
        addView(title)
        addView(content)
        title.setOnClickListener {
            content.visibility = if (content.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    fun setTitleContent(title: CharSequence, content: CharSequence) {
        this.title.text = title
        this.content.text = content
    }
}
