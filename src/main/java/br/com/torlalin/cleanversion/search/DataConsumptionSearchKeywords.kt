/*
 * Returns the string-array resource ID that holds the search keywords for the data consumption
 * feature.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object DataConsumptionSearchKeywords : () -> Int {
    override fun invoke(): Int = R.array.feature_keywords_data_consumption
}
