/*
 * Delegates to FeatureDirectors.WhatsAppAttendance.validator(), the same source
 * WhatsAppAttendanceSearchValidatorProvider uses, for the facilities entry.
 */
package br.com.torlalin.cleanversion.search

object WhatsAppAttendanceFacilitiesValidatorProvider : () -> UserPermissionsValidator {

    override fun invoke(): UserPermissionsValidator {
        return FeatureDirectors.WhatsAppAttendance.validator()
    }
}
