/*
 * Supplies R.array.feature_keywords_whatsapp, the same keyword array the WhatsApp opt-in entry
 * returns.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object WhatsAppAttendanceSearchKeywordsRes : () -> Int {
    override fun invoke(): Int {
        return R.array.feature_keywords_whatsapp
    }
}
