/*
 * Invoking yields the profile keyword array resource id.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object ProfileSearchKeywordsRes : () -> Int {
    override fun invoke(): Int = R.array.feature_keywords_profile
}
