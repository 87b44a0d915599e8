/*
 * Closed set of screen states for the feedback flow: loading toggles, validation outcomes and
 * submission.
 */
package br.com.torlalin.troubleshooting.feedback.models

internal sealed class FeedbackViewState {
    object ShowLoading : FeedbackViewState()
    object HideLoading : FeedbackViewState()
    object RequiredFieldIsEmpty : FeedbackViewState()
    object ShouldSelectOneOption : FeedbackViewState()
    object SubmitFeedback : FeedbackViewState()
}
