/*
 * Supplies the drawable resource id used as the extra-packages search icon.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object ExtraPackagesSearchIconRes : () -> Int {
    override fun invoke() = R.drawable.ic_search_packages
}
