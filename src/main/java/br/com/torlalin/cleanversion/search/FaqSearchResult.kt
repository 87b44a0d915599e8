/*
 * Presents an FAQ article as a search result with no icon. Its description is the title, or empty
 * if missing, and its action shows FAQ help with the article's link.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity

class FaqSearchResult(private val article: FaqArticle) : SearchResult {
// region main items
    override fun description() = article.title ?: ""
    override fun icon(): Int? = null
    override fun executor(): (Activity) -> Unit = FAQExecutor(article.link)
// endregion

    // region analytics items
    override fun eventAnalytics() = "Search: WritingFAQSelected"
// endregion
}
