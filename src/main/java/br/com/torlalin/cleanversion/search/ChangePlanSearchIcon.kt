/*
 * Returns the drawable resource ID shown as the icon of the change-plan search entry.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object ChangePlanSearchIcon : () -> Int {
    override fun invoke(): Int = R.drawable.ic_search_plan
}
