/*
 * Shows the user's current plan next to two offer cards, one for an extra package and one for
 * another plan, all read from the argument bundle that newInstance fills. onViewCreated first
 * binds the two offer cards, then fills them, then attaches the click listener, because the later
 * steps read the lateinit cards. Each click toggles which card is selected. The choice is turned
 * into a ViewState that sets both cards' selected flags, and it is also reported as an OfferType
 * to the view model. That view model is shared with the host activity.
 */
package br.com.torlalin.cleanversion.binomial.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.binomial.BinomialRequestState
import br.com.torlalin.cleanversion.binomial.BinomialViewModel
import br.com.torlalin.cleanversion.binomial.OfferType
import br.com.torlalin.cleanversion.binomial.view.BinomialOfferCard
import br.com.torlalin.cleanversion.changeplan.model.Plan
import br.com.torlalin.cleanversion.changeplan.v2.view.PlanCardView
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackagesBundle
import br.com.torlalin.cleanversion.databinding.CvLayoutPlanCardV2Binding
import br.com.torlalin.cleanversion.databinding.FragmentBinomialOfferBinding
import br.com.torlalin.cleanversion.views.SelectableCardView.Color
import org.koin.android.viewmodel.ext.android.sharedViewModel
import kotlin.random.Random

/**
 * Instances should be built through newInstance, which always supplies the argument bundle.
 */
class BinomialOfferFragment : Fragment() {

    /**
     * sharedViewModel takes the instance from the activity, so other screens in the same activity
     * see the chosen offer.
     */
    private val viewModel: BinomialViewModel by sharedViewModel()

    /**
     * Set in bindOfferCards; any read before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var planOffer: BinomialOfferCard
    private lateinit var packageOffer: BinomialOfferCard

    /**
     * The root view of the selected card, or null when nothing is selected.
     */
    private var selectedOfferView: View? = null

    /**
     * Tapping the selected card again clears the selection. For example, tap the package card and
     * it is selected; tap it again and nothing is selected; tap the plan card while the package is
     * selected and the selection moves to the plan.
     */
    private val offerClickListener = View.OnClickListener { view ->
        selectedOfferView = if (selectedOfferView == view) null else view

        when (selectedOfferView) {
            packageOffer.view -> {
                applyState(ViewState.PackageSelected)
                viewModel.selectOffer(OfferType.PACKAGE)
            }
            planOffer.view -> {
                applyState(ViewState.PlanSelected)
                viewModel.selectOffer(OfferType.PLAN)
            }
            null -> {
                applyState(ViewState.NothingSelected)
                viewModel.selectOffer(OfferType.NONE)
            }
            // Should not happen .-.
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching it to the container, since the fragment manager
        // attaches the returned root; the return inside apply exits onCreateView.
        DataBindingUtil.inflate<FragmentBinomialOfferBinding>(
            inflater,
            R.layout.fragment_binomial_offer,
            container,
            false
        ).apply {
            return root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the cards must exist before setupContent and setupListeners use them.
        bindOfferCards()
        setupContent()
        setupListeners()
    }

    private fun bindOfferCards() {
        packageOffer = BinomialOfferCard(requireView().findViewById(R.id.packageCard))
        planOffer = BinomialOfferCard(requireView().findViewById(R.id.otherPlanCard))
    }

    private fun setupContent() {
        // Any of the three arguments may be missing; its card is then left unfilled.
        val currentPlan: Plan? = arguments?.get(ARG_CURRENT_PLAN) as Plan?
        val packageBundle: ExtraPackagesBundle? = arguments?.get(ARG_PACKAGE) as ExtraPackagesBundle?
        val otherPlan: Plan? = arguments?.get(ARG_OTHER_PLAN) as Plan?

        // Each offer card gets a distinct, randomly picked background color
        var availableColors = Color.getValidColors().toMutableList()
        // Removing the first pick means the second card always gets a different color. This needs
        // at least two valid colors, because Random.nextInt(0) throws. For example, from [A, B,
        // C], index 1 takes B, and the second pick comes from [A, C].
        val packageColor = availableColors.removeAt(Random.nextInt(availableColors.size))
        val otherPlanColor = availableColors.removeAt(Random.nextInt(availableColors.size))

        currentPlan?.let { setCurrentPlanCard(it) }
        packageBundle?.let { setPackageOfferCard(it, packageColor) }
        otherPlan?.let { setPlanOfferCard(it, otherPlanColor) }

        // The screen starts with no offer selected, which matches selectedOfferView starting as
        // null.
        applyState(ViewState.NothingSelected)
        viewModel.selectOffer(OfferType.NONE)
    }

    private fun setCurrentPlanCard(currentPlan: Plan) {
        // getBinding returns null when the view has no data binding; the current-plan card then
        // stays empty.
        val binding =
            DataBindingUtil.getBinding<CvLayoutPlanCardV2Binding>(requireView().findViewById(R.id.myPlanCard))
        binding?.let { PlanCardView.Builder(it).build().setPlan(currentPlan) }
    }

    private fun setPackageOfferCard(packageBundle: ExtraPackagesBundle, color: Color) {
        // The package is priced by its one-shot value and hides the fidelity row, unlike the plan
        // offer.
        packageOffer.setPrice(packageBundle.oneShot.value)
        packageOffer.setInternet(packageBundle.amount, packageBundle.unit)

        packageOffer.setFidelityVisible(false)

        packageOffer.setColor(color)
    }

    private fun setPlanOfferCard(otherPlan: Plan, color: Color) {
        planOffer.setPrice(otherPlan.planValue)
        planOffer.setInternet(otherPlan.internet.total, otherPlan.internet.unitInternetTotal)

        planOffer.setFidelityVisible(true)

        planOffer.setColor(color)
    }

    private fun setupListeners() {
        requireView().findViewById<View>(R.id.packageCard).setOnClickListener(offerClickListener)
        requireView().findViewById<View>(R.id.otherPlanCard).setOnClickListener(offerClickListener)
    }

    /**
     * Both cards are set on every call, so at most one card shows as selected.
     */
    private fun applyState(viewState: ViewState) {
        packageOffer.setSelected(viewState.packageOfferSelected)
        planOffer.setSelected(viewState.planOfferSelected)
    }

    private sealed class ViewState(
        val planOfferSelected: Boolean,
        val packageOfferSelected: Boolean
    ) {
        object PlanSelected : ViewState(true, false)
        object PackageSelected : ViewState(false, true)
        object NothingSelected : ViewState(false, false)
    }

    companion object {
        private const val ARG_CURRENT_PLAN = "binomialOffer.currentPlan"
        private const val ARG_OTHER_PLAN = "binomialOffer.otherPlan"
        private const val ARG_PACKAGE = "binomialOffer.package"

        /**
         * Plans are stored as parcelables and the package as a serializable; setupContent reads
         * all three with Bundle.get, so both forms come back.
         */
        fun newInstance(offer: BinomialRequestState.ViewOffer) = BinomialOfferFragment().apply {
            arguments = Bundle(3).apply {
                putParcelable(ARG_CURRENT_PLAN, offer.currentPlan)
                putParcelable(ARG_OTHER_PLAN, offer.otherPlan)
                putSerializable(ARG_PACKAGE, offer.packageBundle)
            }
        }
    }
}
