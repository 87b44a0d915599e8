/*
 * One selectable search hit: text, analytics label, optional drawable, and an Activity action that
 * defaults to a no-op.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity
import androidx.annotation.DrawableRes

interface SearchResult {
    fun description(): String
    fun eventAnalytics(): String
    @DrawableRes
    fun icon(): Int?
    fun executor(): (Activity) -> Unit = {}
}
