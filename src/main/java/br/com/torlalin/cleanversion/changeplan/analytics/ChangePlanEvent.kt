/*
 * Names the change-plan analytics events; eventName is the exact string ChangePlanAnalytics passes
 * to tagEvent.
 */
package br.com.torlalin.cleanversion.changeplan.analytics

enum class ChangePlanEvent(val eventName: String) {
    CHANGE_PLAN_SCREEN_VIEW("ChangePlan: ChangePlanScreen View"),
    CONFIRM_BUTTON_TAP("ChangePlan: ConfirmButton Tap"),
    SUCCESS_SCREEN_VIEW("ChangePlan: SuccessScreen View"),
    FAILURE_SCREEN_VIEW("ChangePlan: FailureScreen View"),
    USE_TERMS_SCREEN_VIEW("ChangePlan: UseTermsScreen View")
}
