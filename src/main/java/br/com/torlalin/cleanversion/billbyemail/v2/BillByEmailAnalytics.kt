package br.com.torlalin.cleanversion.billbyemail.v2

import br.com.torlalin.analytics.AnalyticsInteractor

/**
 * Sends each bill-by-email screen view and button tap to AnalyticsInteractor as a fixed event
 * name. Only the home screen view attaches a property.
 */
class BillByEmailAnalytics(private val interactor: AnalyticsInteractor) {

    fun trackLoadingView() = interactor.tagEvent("EmailBilling: LoadingScreen View")

    /**
     * status goes into the map as emailEnable, so a false value is still sent as an explicit
     * property rather than omitted.
     */
    fun trackHomeScreenView(status: Boolean) = interactor.tagEventWithProperties(
            "EmailBilling: HomeScreen View",
            mutableMapOf<String, Any>("emailEnable" to status)
    )

    fun trackEnableButtonTap() = interactor.tagEvent("EmailBilling: EnableButton Tap")

    fun trackOkEnableButtonTap() = interactor.tagEvent("EmailBilling: OkEnableButton Tap")

    fun trackDisableButtonTap() = interactor.tagEvent("EmailBilling: DisableButton Tap")

    fun trackConfirmDisableButtonTap() = interactor.tagEvent("EmailBilling: ConfirmDisableButton Tap")

    fun trackCancelDisableButtonTap() = interactor.tagEvent("EmailBilling: CancelDisableButton Tap")

    fun trackError() = interactor.tagEvent("EmailBilling: LoadingErrorScreen View")

    fun trackTryAgain() = interactor.tagEvent("EmailBilling: TryAgainButton Tap")

}
