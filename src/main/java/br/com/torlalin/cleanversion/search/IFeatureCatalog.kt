/*
 * Supplies features, either all of them or only available ones, and finds one by id.
 */
package br.com.torlalin.cleanversion.search

interface IFeatureCatalog {
    fun featureById(id: FeatureId, onlyAvailable: Boolean = true): Feature?

    val allFeatures: List<Feature>

    val availableFeatures: List<Feature>
}
