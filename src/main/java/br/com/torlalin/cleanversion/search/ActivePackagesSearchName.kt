/*
 * Gives the feature's search name as the name of the ACTIVE_PACKAGES constant in FeatureId.
 */
package br.com.torlalin.cleanversion.search

object ActivePackagesSearchName : () -> String {
    override fun invoke(): String = FeatureId.ACTIVE_PACKAGES.name
}
