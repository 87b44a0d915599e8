/*
 * Invoking yields the points-services feature name string id.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object PointsServiceSearchTitleRes : () -> Int {
    override fun invoke(): Int = R.string.feature_name_points_services
}
