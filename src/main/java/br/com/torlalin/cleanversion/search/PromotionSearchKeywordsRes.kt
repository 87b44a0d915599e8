/*
 * Supplies the Android string-array resource id holding the promotions search keywords.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

object PromotionSearchKeywordsRes : () -> Int {
    override fun invoke(): Int {
        return R.array.feature_keywords_promotions
    }
}
