/*
 * Holds the chosen tag and typed explanation checked before submission.
 */
package br.com.torlalin.troubleshooting.feedback.models

data class UserAnswer(
    val selectedTagId: Int,
    val tagName: String? = "",
    val shouldUserExplainAboutTheProblem: Boolean,
    var feedback: String? = ""
)
