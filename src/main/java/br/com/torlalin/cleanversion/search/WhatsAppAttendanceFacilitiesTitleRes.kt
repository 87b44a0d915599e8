/*
 * Supplies the Android string resource id used as the WhatsApp attendance facilities item title.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object WhatsAppAttendanceFacilitiesTitleRes : () -> Int {
    override fun invoke(): Int {
        return R.string.facilities_item_title_whatsapp_attendance
    }
}
