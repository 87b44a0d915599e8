/*
 * Supplies R.array.feature_keywords_whatsapp, the keyword array shared with the WhatsApp
 * attendance search.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object WhatsAppOptinSearchKeywordsRes : () -> Int {
    override fun invoke(): Int {
        return R.array.feature_keywords_whatsapp
    }
}
