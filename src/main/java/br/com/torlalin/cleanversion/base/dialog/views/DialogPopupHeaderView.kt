/*
 * Dialog header view that inflates its layout into itself once, at construction, and then lets the
 * caller set the title, subtitle, background colour and icon. Each setter finds its child view by
 * id. Empty text or a zero icon hides that view rather than showing a blank one. A zero colour
 * leaves the background as it was.
 */
package br.com.torlalin.cleanversion.base.dialog.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import br.com.torlalin.cleanversion.R

class DialogPopupHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(
            R.layout.cv_dialog_header_view,
            this,
            true
        )
    }

    fun setTitle(title: String?) {
        this.setupTextView(title, this.findViewById(R.id.text_title))
    }

    fun setSubTitle(subTitle: String?) {
        this.setupTextView(subTitle, this.findViewById(R.id.text_subtitle))
    }

    fun setHeaderColor(@ColorRes color: Int) {
        // Zero means no colour was given. ContextCompat.getColor cannot resolve resource id 0 and
        // would throw, so the earlier background is kept.
        if (color == 0) return

        this.findViewById<View>(R.id.dialog_header_background)
            .setBackgroundColor(ContextCompat.getColor(context, color))
    }

    fun setHeaderIcon(@DrawableRes icon: Int) {
        val imageView: ImageView = this.findViewById(R.id.image_icon)
        if (icon == 0) {
            imageView.visibility = View.GONE
            return
        }

        imageView.setImageResource(icon)
        imageView.visibility = View.VISIBLE
    }

    private fun setupTextView(text: String?, textView: TextView) {
        // Null and empty count the same, so setTitle(null) hides the title view instead of leaving
        // an empty line.
        if ((text ?: "").isEmpty()) {
            textView.visibility = View.GONE
            return
        }

        textView.text = text
        textView.visibility = View.VISIBLE
    }
}
