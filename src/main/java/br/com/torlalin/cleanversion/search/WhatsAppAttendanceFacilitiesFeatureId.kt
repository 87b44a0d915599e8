/*
 * Returns FeatureDirectors.WhatsAppAttendance.id(), sharing its id with the WhatsApp attendance
 * search entry.
 */
package br.com.torlalin.cleanversion.search

object WhatsAppAttendanceFacilitiesFeatureId : () -> String {
    override fun invoke(): String {
        return FeatureDirectors.WhatsAppAttendance.id()
    }
}
