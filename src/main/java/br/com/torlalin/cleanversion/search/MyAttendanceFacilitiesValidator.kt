/*
 * Supplies the my-attendance validator for facilities by delegating to
 * FeatureDirectors.MyAttendance.
 */
package br.com.torlalin.cleanversion.search

internal object MyAttendanceFacilitiesValidator : () -> FallbackValidator {
    override fun invoke() = FeatureDirectors.MyAttendance.validator()
}
