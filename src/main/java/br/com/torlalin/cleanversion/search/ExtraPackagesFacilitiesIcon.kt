/*
 * Returns the drawable resource id of the extra packages facilities icon.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object ExtraPackagesFacilitiesIcon : () -> Int {
    override fun invoke() = R.drawable.ic_facilities_extra_packages
}
