/*
 * Binds a plan's optional flat fee to the plan card. With a fee, it shows the container, fills the
 * message and ties the switch to the fee's mustBeContractedInNextPlan; without one, it hides the
 * container.
 */
package br.com.torlalin.cleanversion.changeplan.v2.view

import android.content.Context
import android.view.View
import br.com.torlalin.cleanversion.changeplan.model.Plan
import br.com.torlalin.cleanversion.databinding.CvLayoutPlanCardV2Binding

internal class FlatFeeSetupAction(private val binding: CvLayoutPlanCardV2Binding) :
    (Plan, Context) -> Unit {
    override fun invoke(plan: Plan, context: Context) {
        plan.flatFee?.run {
            binding.flatFeeContainer.visibility = View.VISIBLE
            val flatFeeMessage = ChangePlanFlatFeeMessage(this, context)
            binding.flatFeeMessage.text = flatFeeMessage.toString()
            // Removing the listener first stops the isChecked assignment below from firing an
            // earlier listener and writing into a fee's mustBeContractedInNextPlan.
            binding.flatFeeSwitch.setOnCheckedChangeListener(null)
            binding.flatFeeSwitch.isChecked = isContractedInLastPlan
            binding.flatFeeSwitch
                .setOnCheckedChangeListener { _, checked ->
                    mustBeContractedInNextPlan = checked
                }
        } ?: run {
            binding.flatFeeContainer.visibility = View.GONE
        }
    }
}
