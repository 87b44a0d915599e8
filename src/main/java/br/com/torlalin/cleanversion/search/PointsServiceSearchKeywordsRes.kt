/*
 * Invoking yields the points-services keyword array resource id.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object PointsServiceSearchKeywordsRes : () -> Int {
    override fun invoke(): Int = R.array.feature_keywords_points_services
}
