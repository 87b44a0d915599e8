/*
 * Supplies the Android string resource id used as the troubleshooting search title.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object TroubleshootingSearchTitleRes : () -> Int {
    override fun invoke(): Int {
        return R.string.feature_name_troubleshooting
    }
}
