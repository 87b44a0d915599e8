/*
 * Supplies the string resource id used as the FAQ feature name.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R

internal object FaqSearchNameRes : () -> Int {
    override fun invoke() = R.string.feature_name_faq
}
