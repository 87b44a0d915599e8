/*
 * Returns the string-array resource ID that holds the search keywords for the change-plan feature.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object ChangePlanSearchKeywords : () -> Int {
    override fun invoke(): Int = R.array.feature_keywords_change_plan
}
