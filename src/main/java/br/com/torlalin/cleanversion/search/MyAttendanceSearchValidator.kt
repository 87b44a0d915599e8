/*
 * Supplies the my-attendance validator for search through the same director call as the facilities
 * validator.
 */
package br.com.torlalin.cleanversion.search

internal object MyAttendanceSearchValidator : () -> FallbackValidator {
    override fun invoke() = FeatureDirectors.MyAttendance.validator()
}
