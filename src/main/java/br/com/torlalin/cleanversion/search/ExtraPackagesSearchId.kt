/*
 * Supplies the extra-packages feature id, read from FeatureDirectors.ExtraPackages on every call.
 */
package br.com.torlalin.cleanversion.search

internal object ExtraPackagesSearchId : () -> String {
    override fun invoke() = FeatureDirectors.ExtraPackages.id()
}
