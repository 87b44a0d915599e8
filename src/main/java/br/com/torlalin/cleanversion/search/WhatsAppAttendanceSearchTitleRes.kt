/*
 * Supplies the Android string resource id used as the WhatsApp attendance search title.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object WhatsAppAttendanceSearchTitleRes : () -> Int {
    override fun invoke(): Int {
        return R.string.feature_name_whatsapp_attendance
    }
}
