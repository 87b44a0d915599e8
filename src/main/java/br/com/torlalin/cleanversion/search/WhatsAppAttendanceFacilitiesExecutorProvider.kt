/*
 * Delegates to FeatureDirectors.WhatsAppAttendance.executor(), the same source
 * WhatsAppAttendanceSearchExecutorProvider uses, for the facilities entry.
 */
package br.com.torlalin.cleanversion.search

object WhatsAppAttendanceFacilitiesExecutorProvider : () -> WhatsappAttendanceExecutor {
    override fun invoke(): WhatsappAttendanceExecutor {
        return FeatureDirectors.WhatsAppAttendance.executor()
    }
}
