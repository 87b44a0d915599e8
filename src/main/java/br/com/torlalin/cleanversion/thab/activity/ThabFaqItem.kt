/*
 * Holds one FAQ entry: its title, styled content and position.
 */
package br.com.torlalin.cleanversion.thab.activity

import android.text.SpannableStringBuilder

data class ThabFaqItem(
    val title: String,
    val content: SpannableStringBuilder,
    val position: Int)
