/*
 * Returns FeatureDirectors.WhatsAppAttendance.id(), sharing its id with the facilities entry's
 * provider.
 */
package br.com.torlalin.cleanversion.search

object WhatsAppAttendanceSearchFeatureId : () -> String {
    override fun invoke(): String {
        return FeatureDirectors.WhatsAppAttendance.id()
    }
}
