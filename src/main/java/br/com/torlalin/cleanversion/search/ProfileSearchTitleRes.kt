/*
 * Invoking yields the profile feature name string id.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object ProfileSearchTitleRes : () -> Int {
    override fun invoke(): Int = R.string.feature_name_profile
}
