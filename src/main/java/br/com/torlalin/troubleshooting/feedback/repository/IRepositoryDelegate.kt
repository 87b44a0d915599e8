package br.com.torlalin.troubleshooting.feedback.repository

import br.com.torlalin.troubleshooting.feedback.models.Tags
import br.com.torlalin.troubleshooting.feedback.models.TagsBody

/**
 * The app's side of the healing feedback calls (the rating service). Each call answers once,
 * on any thread: with the result, or with null and the error.
 */
interface IRepositoryDelegate {

    /** The tags to offer for a positive (enjoy 1) or negative (enjoy 0) experience. */
    fun loadTags(enjoy: Int, callback: (tags: List<Tags>?, error: Any?) -> Unit)

    /** Sends the user's evaluation; the callback gets the error, null on success. */
    fun sendUserEvaluation(body: TagsBody, callback: (error: Any?) -> Unit)
}
