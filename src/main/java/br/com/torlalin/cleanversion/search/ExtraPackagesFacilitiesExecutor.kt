/*
 * Supplies the extra packages executor by asking FeatureDirectors.ExtraPackages on every call.
 */
package br.com.torlalin.cleanversion.search

object ExtraPackagesFacilitiesExecutor : () -> ExtraPackagesExecutor {
    override fun invoke() = FeatureDirectors.ExtraPackages.executor()
}
