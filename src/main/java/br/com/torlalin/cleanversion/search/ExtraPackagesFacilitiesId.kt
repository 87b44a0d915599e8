/*
 * Returns the extra packages id taken from FeatureDirectors.ExtraPackages.id() on every call.
 */
package br.com.torlalin.cleanversion.search

object ExtraPackagesFacilitiesId : () -> String {
    override fun invoke() = FeatureDirectors.ExtraPackages.id()
}
