/*
 * Collects features built through the FeatureBuilder DSL, each with a fresh builder, and wraps
 * them in a FeatureCatalog.
 */
package br.com.torlalin.cleanversion.search

import android.content.Context

class FeatureCatalogBuilder(private val context: Context) {

    private val featureList = arrayListOf<Feature>()

    fun getFeatures(): List<Feature> = featureList

    fun createFeature(lambda: FeatureBuilder.() -> Unit) {
        // create a temporary feature builder
        val featureBuilder = FeatureBuilder(context)
        lambda(featureBuilder)
        val feature = featureBuilder.build()
        featureList.add(feature)
    }

    /**
     * Duplicate ids are detected and indexed here, not in createFeature.
     */
    fun build(): FeatureCatalog = FeatureCatalog(featureList)
}
