/*
 * Gives the search name as the name of the COVERAGE constant in FeatureId.
 */
package br.com.torlalin.cleanversion.search

object CoverageSearchName : () -> String {
    override fun invoke(): String = FeatureId.COVERAGE.name
}
