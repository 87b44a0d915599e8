/*
 * Supplies the Android drawable resource id used as the troubleshooting search icon.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object TroubleshootingSearchIconRes : () -> Int {
    override fun invoke(): Int {
        return R.drawable.ic_search_troubleshooting
    }
}
