/*
 * Facilities icon for points service is the ic_facilities_benefits drawable id.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object PointsServiceFacilitiesIconRes : () -> Int {
    override fun invoke(): Int = R.drawable.ic_facilities_benefits
}
