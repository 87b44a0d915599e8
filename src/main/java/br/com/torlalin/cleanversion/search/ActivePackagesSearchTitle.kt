/*
 * Returns the Android string resource ID used as the search title of the active packages feature.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object ActivePackagesSearchTitle : () -> Int {
    override fun invoke(): Int = R.string.feature_name_active_packages
}
