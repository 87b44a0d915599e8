/*
 * Delegates to FeatureDirectors.WhatsAppAttendance.validator(), the same source the facilities
 * validator provider uses, for the search entry.
 */
package br.com.torlalin.cleanversion.search

object WhatsAppAttendanceSearchValidatorProvider : () -> UserPermissionsValidator {

    override fun invoke(): UserPermissionsValidator {
        return FeatureDirectors.WhatsAppAttendance.validator()
    }
}
