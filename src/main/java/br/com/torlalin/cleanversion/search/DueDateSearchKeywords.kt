/*
 * Returns the string-array resource id that holds the due date search keywords.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object DueDateSearchKeywords : () -> Int {
    override fun invoke() = R.array.feature_keywords_due_date
}
