/*
 * Returns the string resource id of the due date feature name used in search.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object DueDateSearchName : () -> Int {
    override fun invoke() = R.string.feature_name_due_date
}
