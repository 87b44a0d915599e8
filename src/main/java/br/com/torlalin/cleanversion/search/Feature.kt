/*
 * Holds one searchable feature, matching search terms against its keywords and reporting
 * availability through its validator lambda.
 */
package br.com.torlalin.cleanversion.search

open class Feature(
    val id: String,
    val name: String,
    val iconId: Int? = null,
    private val keywords: List<String>,
    val validator: Validator = { true },
    val executor: FeatureExecutor = {}
) {
    fun isAvailable(): Boolean = validator.invoke()
    fun matchesKeyWord(term: String?): Boolean {
        return KeywordMatcher(keywords).matches(term)
    }
}
