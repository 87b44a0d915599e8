/*
 * Delegates to FeatureDirectors.WhatsAppAttendance.executor(), the same source the facilities
 * executor provider uses, for the search entry.
 */
package br.com.torlalin.cleanversion.search

object WhatsAppAttendanceSearchExecutorProvider : () -> WhatsappAttendanceExecutor {
    override fun invoke(): WhatsappAttendanceExecutor {
        return FeatureDirectors.WhatsAppAttendance.executor()
    }
}
