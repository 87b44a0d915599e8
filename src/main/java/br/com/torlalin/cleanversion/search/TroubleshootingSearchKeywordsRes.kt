/*
 * Supplies the Android string-array resource id holding the troubleshooting search keywords for
 * matching.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object TroubleshootingSearchKeywordsRes : () -> Int {
    override fun invoke(): Int {
        return R.array.feature_keywords_troubleshooting
    }
}
