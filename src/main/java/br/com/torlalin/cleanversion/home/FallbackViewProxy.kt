/*
 * Wraps a home-screen view so a presenter can call it freely while fallback mode decides what gets
 * drawn. Refresh results, errors, billing cycle, consumption, invoices, recommended plan, dialogs
 * and the presenter link are passed straight through. Carousels, recharge, reactivation, popups,
 * throttling and welcome widgets are built only when fallback mode is off. The flag is re-read on
 * every gated call, so switching it mid-session affects later calls only; the proxy itself removes
 * nothing already created.
 */
package br.com.torlalin.cleanversion.home

import androidx.fragment.app.DialogFragment

import br.com.torlalin.cleanversion.customer.source.model.BillingCycle
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor
import br.com.torlalin.cleanversion.home.fragments.PlanRecommendationFragment
import br.com.torlalin.cleanversion.remote.domain.RemoteError
import br.com.torlalin.cleanversion.thab.model.ThabResult
import br.com.torlalin.cleanversion.trustfulreactivation.notification.TrustfulReactivationInfo

// Forwards calls to the wrapped view, skipping optional UI while fallback mode is on.
class FallbackViewProxy(private val view: HomeContract.View) : HomeContract.View {
    /**
     * This is a getter, not a stored value, so each gated call consults the FeatureFlagInteractor
     * singleton anew.
     */
    private val isFallbackModeOff: Boolean
        get() = !FeatureFlagInteractor.getInstance().isFallbackModeOn


    override fun createConsumptionCard() {
        view.createConsumptionCard()
    }

    override fun createExtraPackagesCarousel() {
        if (isFallbackModeOff) {
            view.createExtraPackagesCarousel()
        }
    }

    override fun showErrorMessage(message: String?) {
        view.showErrorMessage(message)
    }

    override fun refresh() {
        view.refresh()
    }

    override fun refreshSuccess() {
        view.refreshSuccess()
    }

    override fun refreshError(error: RemoteError?) {
        view.refreshError(error)
    }

    override fun showFragmentDialog(dialogFragment: DialogFragment?, tag: String?) {
        view.showFragmentDialog(dialogFragment, tag)
    }

    override fun bindBillingCycle(billingCycle: BillingCycle?) {
        view.bindBillingCycle(billingCycle)
    }

    override fun setupRechargeCard() {
        if (isFallbackModeOff) {
            view.setupRechargeCard()
        }
    }

    /**
     * Both reactivation entry points are gated, so in fallback mode the body is dropped silently,
     * with no error reported.
     */
    override fun showReactivation(body: TrustfulReactivationInfo?) {
        if (isFallbackModeOff) {
            view.showReactivation(body)
        }
    }

    override fun showReactivationNotification(body: TrustfulReactivationInfo?) {
        if (isFallbackModeOff) {
            view.showReactivationNotification(body)
        }
    }

    override fun createHomeNotificationCarousel() {
        if (isFallbackModeOff) {
            view.createHomeNotificationCarousel()
        }
    }

    override fun showThabPopup(thabResult: ThabResult?) {
        if (isFallbackModeOff) {
            view.showThabPopup(thabResult)
        }
    }

    override fun createThabPopup() {
        if (isFallbackModeOff) {
            view.createThabPopup()
        }
    }

    /**
     * Creating the warning is gated but hideThrottlingWarning is not, so a warning shown before
     * fallback mode turned on can still be hidden.
     */
    override fun createThrottlingWarning(consumedData: Float?) {
        if (isFallbackModeOff) {
            view.createThrottlingWarning(consumedData)
        }
    }

    override fun hideThrottlingWarning() {
        view.hideThrottlingWarning()
    }

    override fun showSelfHealingWelcome() {
        if (isFallbackModeOff) {
            view.showSelfHealingWelcome()
        }
    }

    /**
     * Unlike the other cards gated in this class, the recommended plan card is forwarded
     * regardless of fallback mode.
     */
    override fun createRecommendedPlanCard(planInfo: PlanRecommendationFragment.LayoutSetup?) {
        view.createRecommendedPlanCard(planInfo)
    }

    override fun setPresenter(presenter: HomeContract.Presenter?) {
        view.setPresenter(presenter)
    }

    override fun createInvoiceCarousel() {
        view.createInvoiceCarousel()
    }
}
