/*
 * Supplies the Android string-array resource id holding the self-healing search keywords.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object SelfHealingSearchKeywordsRes : () -> Int {
    override fun invoke(): Int {
        return R.array.feature_keywords_self_healing
    }
}
