/*
 * Returns the string resource ID used as the search title of the change-plan feature.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object ChangePlanSearchTitle : () -> Int {
    override fun invoke(): Int = R.string.feature_name_change_plan
}
