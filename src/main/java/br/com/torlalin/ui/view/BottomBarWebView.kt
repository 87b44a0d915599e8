/*
 * Inflates a layout with back, forward and refresh image buttons into this frame and lets the
 * caller attach a click handler to each. The setters look their button up by id on every call.
 */
package br.com.torlalin.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import br.com.ecommerce.ui.R

class BottomBarWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Attaching to this view makes the inflated buttons its children, so the setters' lookups
        // can find them.
        LayoutInflater.from(context)
            .inflate(R.layout.view_bottom_bar_web_view, this, true)
    }

    fun setOnBackClickListener(backListener: OnClickListener) {
        findViewById<ImageButton>(R.id.button_back).setOnClickListener(backListener)
    }

    fun setOnForwardClickListener(forwardListener: OnClickListener) {
        findViewById<ImageButton>(R.id.button_forward).setOnClickListener(forwardListener)
    }

    fun setOnRefreshClickListener(refreshListener: OnClickListener) {
        findViewById<ImageButton>(R.id.button_refresh).setOnClickListener(refreshListener)
    }

}
