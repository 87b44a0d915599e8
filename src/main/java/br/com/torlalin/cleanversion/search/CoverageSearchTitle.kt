/*
 * Returns the string resource ID used as the search title of the coverage feature.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object CoverageSearchTitle : () -> Int {
    override fun invoke(): Int = R.string.feature_name_coverage
}
