/*
 * Supplies the Android drawable resource id used as the WhatsApp attendance facilities icon.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object WhatsAppAttendanceFacilitiesIconRes : () -> Int {
    override fun invoke(): Int {
        return R.drawable.ic_facilities_whatsapp
    }
}
