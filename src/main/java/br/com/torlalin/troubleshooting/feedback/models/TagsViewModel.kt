/*
 * Drives the feedback screen: loads selectable tags, validates the user's answer and submits the
 * evaluation through TagsRepository, publishing results on three read-only LiveData streams. Each
 * repository call emits ShowLoading, then HideLoading when its callback runs. On submit completion
 * it logs an analytics event and updates shared preferences before signalling success.
 */
package br.com.torlalin.troubleshooting.feedback.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import br.com.torlalin.troubleshooting.TroubleshootingContext
import br.com.torlalin.troubleshooting.TroubleshootingSharedPref
import br.com.torlalin.troubleshooting.feedback.repository.TagsRepository
import br.com.torlalin.troubleshooting.selfhealing.SelfHealingAnalytics

internal class TagsViewModel(
        private val tagRepository: TagsRepository
) : ViewModel() {

    private var tagsResponse: MutableLiveData<List<Tags>> = MutableLiveData()
    private var sendUserFeedbackResponse: MutableLiveData<Any?> = MutableLiveData()

    private var viewState: MutableLiveData<FeedbackViewState> = MutableLiveData()

    fun loadTags(enjoy: Int) {
        viewState.value = FeedbackViewState.ShowLoading
        // The callback sets LiveData values directly, so it must run on the main thread; only a
        // non-empty list reaches observers, while a null, empty or failed result just hides
        // loading.
        tagRepository.loadTags(enjoy) { tagsResponse, error ->
            when {
                (tagsResponse != null && tagsResponse.isNotEmpty()) -> {
                    viewState.value = FeedbackViewState.HideLoading
                    this.tagsResponse.value = tagsResponse
                }
                else -> viewState.value = FeedbackViewState.HideLoading
            }
        }
    }

    fun sendUserEvaluation(body: TagsBody) {
        viewState.value = FeedbackViewState.ShowLoading
        // The callback ignores its arguments and treats completion as success; body.feedback must
        // be non-null here or the !! throws.
        tagRepository.sendUserEvaluation(body) {
            triggerEvent(
                body.tagName,
                body.feedback!!,
                body.enjoy
            )

            TroubleshootingSharedPref.load().setShouldShowFeedback(false)
            TroubleshootingSharedPref.load().saveLastTimeFeedbackWasDisplayed()

            viewState.value = FeedbackViewState.HideLoading
            sendUserFeedbackResponse.value = null /** Trigger unique event -> isSuccess. Consumir via observer. * */
        }
    }

    private fun triggerEvent(tagName: String, comment: String, cameFromPositive: Boolean) {
        // For example, enjoy = true yields the Solved event name and false yields the Unsolved
        // one.
        val eventName =
            if (cameFromPositive) "Healing: SolvedFeedback Tap"
            else "Healing: UnsolvedFeedback Tap"
        SelfHealingAnalytics.getInstance(TroubleshootingContext.getAppContext()).tagEvent(eventName, createProperties(tagName, comment))
    }

    /**
     * The tag name goes under the "feedback" key and the typed text under "comment".
     */
    private fun createProperties(tagName: String, comment: String): HashMap<String, Any> {
        return hashMapOf(
            "comment" to comment,
            "feedback" to tagName
        )
    }

    fun processUserAnswer(userAnswer: UserAnswer?) {
        when (userAnswer) {
            null -> viewState.value = FeedbackViewState.ShouldSelectOneOption
            else -> {
                // Short-circuit: feedback is checked only when an explanation is required, and
                // then a null feedback throws while an empty one, such as "outros" with "", gives
                // RequiredFieldIsEmpty.
                when {
                    (userAnswer.shouldUserExplainAboutTheProblem &&
                            (userAnswer.feedback?.isEmpty() ?: throw NullPointerException())) -> {
                        viewState.value = FeedbackViewState.RequiredFieldIsEmpty
                    }
                    else -> viewState.value = FeedbackViewState.SubmitFeedback
                }
            }
        }
    }

    fun observeTags(): LiveData<List<Tags>> = tagsResponse
    fun observerSendingUserFeedback(): LiveData<Any?> = sendUserFeedbackResponse
    fun observerViewState(): LiveData<FeedbackViewState> = viewState
}
