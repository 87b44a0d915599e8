/*
 * Returns the string resource id of the extra packages facilities item title.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object ExtraPackagesFacilitiesTitle : () -> Int {
    override fun invoke() = R.string.facilities_item_title_extra_packages
}
