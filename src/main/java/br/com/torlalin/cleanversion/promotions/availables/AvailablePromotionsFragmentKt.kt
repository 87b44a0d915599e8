package br.com.torlalin.cleanversion.promotions.availables

import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Replaces all four compound drawables, leaving only this icon on top.
 */
internal fun TextView.setTopDrawable(@DrawableRes iconId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(null,
            ContextCompat.getDrawable(context, iconId), null, null)
}
