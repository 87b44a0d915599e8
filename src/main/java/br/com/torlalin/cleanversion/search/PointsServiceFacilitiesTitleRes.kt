/*
 * Facilities title for points service is the benefits item title string id.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object PointsServiceFacilitiesTitleRes : () -> Int {
    override fun invoke(): Int = R.string.facilities_item_title_benefits
}
