/*
 * Retrofit endpoint that fetches FAQ articles matching a term, passed as the search query
 * parameter.
 */
package br.com.torlalin.cleanversion.search

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchFaqEndpoints {
    @GET("zendesk/articles/search")
    fun search(@Query("search") term: String) : Call<List<FaqArticle>>
}
