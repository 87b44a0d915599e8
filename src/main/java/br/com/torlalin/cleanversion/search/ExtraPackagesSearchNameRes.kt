/*
 * Supplies the string resource id used as the extra-packages feature name.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object ExtraPackagesSearchNameRes : () -> Int {
    override fun invoke() = R.string.feature_name_extra_packages
}
