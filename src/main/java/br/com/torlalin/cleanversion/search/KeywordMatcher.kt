/*
 * Tests whether a search term is a substring of a feature's keywords joined by spaces, ignoring
 * case by default; a null or empty term never matches.
 */
package br.com.torlalin.cleanversion.search

import java.text.Normalizer

class KeywordMatcher(
    private val keywords: List<String>,
    private val ignoresCase: Boolean = true
) {
    private val diacriticalRegex = "\\p{InCombiningDiacriticalMarks}+".toRegex()

    infix fun matches(term: String?): Boolean {
        if (term.isNullOrEmpty()) return false
        val allKeywordsConcat = keywords.joinToString(separator = " ")
        // Only the term loses its accents, so a keyword spelled with accents won't match; for
        // example, "fatúra" is compared as "fatura".
        val valueWithoutAccents = term.removeAccents()
        return allKeywordsConcat.contains(valueWithoutAccents, ignoresCase)
    }

    private fun String.removeAccents(): String {
        val nfdNormalizedString = Normalizer.normalize(this, Normalizer.Form.NFD)
        return diacriticalRegex.replace(nfdNormalizedString, "")
    }
}
