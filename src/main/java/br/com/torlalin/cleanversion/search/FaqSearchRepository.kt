/*
 * Searches FAQ articles through a Retrofit endpoint with the term lowercased. Results come back
 * through a callback as at most one FAQ section, or as an error. Suggestions are always an empty
 * list with no error.
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.base.BaseRepository

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FaqSearchRepository : BaseRepository<SearchFaqEndpoints>(), SearchRepository {
    override fun getEndpointClass(): Class<SearchFaqEndpoints> = SearchFaqEndpoints::class.java

    override fun search(term: String, callback: (List<SearchSection>?, Throwable?) -> Unit) {
        get().search(term.toLowerCase()).enqueue(object : Callback<List<FaqArticle>> {
            override fun onFailure(call: Call<List<FaqArticle>>, t: Throwable) {
                callback(null, t)
            }

            override fun onResponse(
                call: Call<List<FaqArticle>>,
                response: Response<List<FaqArticle>>
            ) {
                // A null body and an unsuccessful response both report an error built from the
                // response message; only a successful response with a body yields results.
                response.body()?.let {
                    when {
                        response.isSuccessful -> callback(transformResults(it), null)
                        else -> callback(null, Throwable(response.message()))
                    }
                } ?: callback(null, Throwable(response.message()))
            }
        })
    }

    private fun transformResults(response: List<FaqArticle>): List<SearchSection> {
        // Articles without a title or link are dropped; if none remain, the result is an empty
        // list rather than an empty section.
        val results = response.filter { it.isValid() }.map { FaqSearchResult(it) }
        return when (results.isEmpty()) {
            true -> emptyList()
            else -> listOf(SearchSection(SectionType.FAQ, results))
        }
    }

    override fun suggested(callback: (List<SearchSection>?, Throwable?) -> Unit) {
        callback(emptyList(), null)
    }
}
