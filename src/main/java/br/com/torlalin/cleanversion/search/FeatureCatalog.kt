/*
 * Indexes a fixed feature list by id for lookup, and filters it by each feature's validator on
 * demand; duplicate ids are only logged, not rejected.
 */
package br.com.torlalin.cleanversion.search

import android.util.Log

class FeatureCatalog(override val allFeatures: List<Feature>) : IFeatureCatalog {

    private val indexedFeatures: Map<String, Feature>

    init {
        validateFeaturesIds()
        // With duplicate ids, toMap keeps the last feature, so featureById returns the later one.
        indexedFeatures = allFeatures.map { it.id to it }.toMap()
    }

    private fun validateFeaturesIds() {
        val hash = HashSet<String>()
        val validatedDistinctFeatures = arrayListOf<Feature>()
        allFeatures.forEach { if (hash.add(it.id)) validatedDistinctFeatures.add(it) }
        if (validatedDistinctFeatures.size < allFeatures.size)
            Log.d("FEATURE_CATALOG", "A FeatureCatalog has been created with two or more features with same id, please check the catalog injection")
    }

    override fun featureById(id: FeatureId, onlyAvailable: Boolean): Feature? {
        val feature = indexedFeatures[id.name]
        // An unknown id gives null either way; a known but unavailable feature is null only when
        // onlyAvailable is true.
        return if (onlyAvailable && feature?.isAvailable() == false) null else feature
    }

    /**
     * Recomputed on each read, running every validator again.
     */
    override val availableFeatures get() = allFeatures.filter { it.isAvailable() }
}
