/*
 * FAQ article parsed from JSON with its link under the url key; valid only when both title and
 * link are non-empty.
 */
package br.com.torlalin.cleanversion.search

import com.google.gson.annotations.SerializedName

data class FaqArticle(
    val title: String?,
    @SerializedName("url")
    val link: String?
) {
    fun isValid() = listOf(title, link).all { !it.isNullOrEmpty() }
}
