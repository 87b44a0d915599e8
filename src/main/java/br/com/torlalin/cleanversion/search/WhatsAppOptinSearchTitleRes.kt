/*
 * Supplies the Android string resource id used as the WhatsApp opt-in search title.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object WhatsAppOptinSearchTitleRes : () -> Int {
    override fun invoke(): Int {
        return R.string.feature_name_whatsapp
    }
}
