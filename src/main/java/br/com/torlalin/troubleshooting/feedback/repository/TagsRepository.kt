package br.com.torlalin.troubleshooting.feedback.repository

import android.os.Handler
import android.os.Looper
import br.com.torlalin.troubleshooting.feedback.models.Tags
import br.com.torlalin.troubleshooting.feedback.models.TagsBody

/**
 * Healing feedback data through the app's delegate. Answers come back on the main thread, where
 * the view model publishes them.
 */
class TagsRepository(private val delegate: IRepositoryDelegate) {

    private val mainThread = Handler(Looper.getMainLooper())

    fun loadTags(enjoy: Int, callback: (tags: List<Tags>?, error: Any?) -> Unit) {
        delegate.loadTags(enjoy) { tags, error -> mainThread.post { callback(tags, error) } }
    }

    fun sendUserEvaluation(body: TagsBody, callback: (error: Any?) -> Unit) {
        delegate.sendUserEvaluation(body) { error -> mainThread.post { callback(error) } }
    }
}
