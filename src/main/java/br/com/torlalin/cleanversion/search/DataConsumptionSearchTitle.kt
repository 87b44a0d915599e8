/*
 * Returns the string resource ID used as the search title of the data consumption feature.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object DataConsumptionSearchTitle : () -> Int {
    override fun invoke(): Int = R.string.feature_name_data_consumption
}
