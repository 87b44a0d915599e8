/*
 * Supplies the string-array resource id holding the extra-packages search keywords.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object ExtraPackagesSearchKeywordsRes : () -> Int {
    override fun invoke() = R.array.feature_keywords_extra_packages
}
