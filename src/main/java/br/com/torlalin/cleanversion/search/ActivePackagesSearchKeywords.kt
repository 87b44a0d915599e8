/*
 * Returns the Android string-array resource ID that holds the search keywords for the active
 * packages feature.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object ActivePackagesSearchKeywords : () -> Int {
    override fun invoke(): Int = R.array.feature_keywords_active_packages
}
