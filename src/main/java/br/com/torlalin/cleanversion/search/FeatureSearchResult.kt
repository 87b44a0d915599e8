/*
 * Adapts a Feature to SearchResult, passing through its icon, name and executor, with one fixed
 * analytics event for every result.
 */
package br.com.torlalin.cleanversion.search

import android.app.Activity

class FeatureSearchResult(private val feature: Feature) : SearchResult {
    override fun icon(): Int? = feature.iconId

    override fun description(): String = feature.name

    override fun executor(): (Activity) -> Unit = feature.executor

    override fun eventAnalytics(): String = "Search: WritingSelected"

}
