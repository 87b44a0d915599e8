/*
 * Wraps a string in a SpannableString that is bold over its whole length; the exclusive flags keep
 * text inserted at either end unbolded.
 */
package br.com.torlalin.cleanversion.util

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan

fun String.toBold(): SpannableString {
    val styleText = SpannableString(this)
    styleText.setSpan(StyleSpan(Typeface.BOLD), 0, styleText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return styleText
}
