/*
 * Declares Retrofit endpoints for the healing ratings: one fetches tags filtered by an enjoy
 * value, and one posts the user's evaluation.
 */
package br.com.torlalin.cleanversion.injectors.selfhealing.repository

import br.com.torlalin.troubleshooting.feedback.models.Tags
import br.com.torlalin.troubleshooting.feedback.models.TagsBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ITagsRepositoryInjector {

    @GET("/msrating/rating/v.1.0/app/meunextel/ratings/healing/tags")
    fun loadTags(@Query("enjoy") enjoy: Int): Call<List<Tags>>

    /**
     * The response body type is Any, so callers get no typed result back.
     */
    @POST("/msrating/rating/v.1.0/app/meunextel/ratings/healing")
    fun sendUserEvaluation(@Body body: TagsBody): Call<Any>

}
