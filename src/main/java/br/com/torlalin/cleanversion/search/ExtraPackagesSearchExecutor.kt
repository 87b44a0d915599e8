/*
 * Supplies the extra-packages executor, obtained on each call from FeatureDirectors.ExtraPackages.
 */
package br.com.torlalin.cleanversion.search

internal object ExtraPackagesSearchExecutor : () -> ExtraPackagesExecutor {
    override fun invoke() = FeatureDirectors.ExtraPackages.executor()
}
