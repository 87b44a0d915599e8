/*
 * Implements the feedback library's repository delegate on top of the app's BaseRepository, so
 * loading tags and sending evaluations both go through the ITagsRepositoryInjector endpoints. Each
 * call is enqueued, and ResponseListener's result or RemoteError is turned into the plain lambdas
 * the library passes in.
 */
package br.com.torlalin.cleanversion.injectors.selfhealing.repository

import br.com.torlalin.cleanversion.base.BaseRepository
import br.com.torlalin.cleanversion.remote.domain.RemoteError
import br.com.torlalin.troubleshooting.feedback.models.Tags
import br.com.torlalin.troubleshooting.feedback.models.TagsBody
import br.com.torlalin.troubleshooting.feedback.repository.IRepositoryDelegate

/**
 * The app's side of the healing feedback: the rating service's tags and evaluations, through the
 * app's Retrofit client.
 */
class RepositoryDelegateManager : BaseRepository<ITagsRepositoryInjector>(), IRepositoryDelegate {

    override fun getEndpointClass(): Class<ITagsRepositoryInjector> = ITagsRepositoryInjector::class.java

    override fun loadTags(enjoy: Int, callback: (tags: List<Tags>?, error: Any?) -> Unit) {
        get().loadTags(enjoy).enqueue(ResponseListener(object : RepositoryCallback<List<Tags>> {
            // On success the tags, which may be null, are passed with a null error.
            override fun onResult(result: List<Tags>?) = callback(result, null)

            override fun onError(error: RemoteError) = callback(null, error)
        }))
    }

    override fun sendUserEvaluation(body: TagsBody, callback: (error: Any?) -> Unit) {
        get().sendUserEvaluation(body).enqueue(ResponseListener(object : RepositoryCallback<Any> {
            // The response body is ignored, so a null error is the only sign of success.
            override fun onResult(result: Any?) = callback(null)

            override fun onError(error: RemoteError) = callback(error)
        }))
    }
}
