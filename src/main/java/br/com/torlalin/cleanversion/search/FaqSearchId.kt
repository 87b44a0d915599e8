/*
 * Supplies the FAQ feature id as the name of the FeatureId.FAQ enum constant.
 */
package br.com.torlalin.cleanversion.search

internal object FaqSearchId : () -> String {
    override fun invoke() = FeatureId.FAQ.name
}
