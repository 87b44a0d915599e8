/*
 * Supplies the string-array resource id holding the FAQ search keywords.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object FaqSearchKeywordsRes : () -> Int {
    override fun invoke() = R.array.feature_keywords_faq
}
