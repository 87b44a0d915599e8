/*
 * Gives the search name as the name of the DATA_CONSUMPTION constant in FeatureId.
 */
package br.com.torlalin.cleanversion.search

object DataConsumptionSearchName : () -> String {
    override fun invoke(): String = FeatureId.DATA_CONSUMPTION.name
}
