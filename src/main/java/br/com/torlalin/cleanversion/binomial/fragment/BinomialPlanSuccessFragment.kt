/*
 * Shows the confirmation screen after a plan change. newInstance stores the change response as a
 * Parcelable argument. After the view is created, setupContent reads it back to show the protocol
 * number and fill the included plan card. The layout is inflated through data binding, so the
 * nested card's binding can later be looked up from its view.
 */
package br.com.torlalin.cleanversion.binomial.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.binomial.BinomialRequestState
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanChangeResponse
import br.com.torlalin.cleanversion.changeplan.model.Plan
import br.com.torlalin.cleanversion.changeplan.v2.view.PlanCardView
import br.com.torlalin.cleanversion.databinding.ContentChangePlanCongratsBinding
import br.com.torlalin.cleanversion.databinding.CvLayoutPlanCardV2Binding

/**
 * Display information of the recently changed plan.
 */
class BinomialPlanSuccessFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val binding: ContentChangePlanCongratsBinding =
            DataBindingUtil.inflate(inflater, R.layout.content_change_plan_congrats, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
    }

    private fun setupContent() {
        // A missing argument makes this non-null cast throw, so the fragment must be created
        // through newInstance.
        val changePlanResponse =
            arguments?.get(ARG_CHANGE_PLAN_RESPONSE) as ChangePlanChangeResponse
        setProtocol(changePlanResponse.protocolNumber)
        setNewPlanCard(changePlanResponse.plan)
    }

    private fun setProtocol(protocol: String) {
        view!!.findViewById<TextView>(R.id.changePlanProtocol).text = protocol
    }

    private fun  setNewPlanCard(plan: Plan) {
        // getBinding returns null when no binding is attached to the card view, and the card is
        // then left unfilled; otherwise the builder wraps the card binding and setPlan fills it.
        DataBindingUtil.getBinding<CvLayoutPlanCardV2Binding>(view!!.findViewById(R.id.changePlanInfo))?.run {
            PlanCardView.Builder(this).build().setPlan(plan)
        }
    }

    companion object {
        private const val ARG_CHANGE_PLAN_RESPONSE = "binomialPlanSuccess.changePlanResponse"

        fun newInstance(changePlanSuccess: BinomialRequestState.ChangePlanSuccess): BinomialPlanSuccessFragment {
            val fragment = BinomialPlanSuccessFragment()
            val arguments = Bundle(1).apply {
                putParcelable(ARG_CHANGE_PLAN_RESPONSE, changePlanSuccess.changePlanResponse)
            }
            fragment.arguments = arguments
            return fragment
        }
    }
}
