/*
 * Invoking yields the ic_search_profile drawable id, the same on every call.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object ProfileSearchIconRes : () -> Int {
    override fun invoke(): Int = R.drawable.ic_search_profile
}
