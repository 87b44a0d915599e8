/*
 * Makes the internet, voice and value labels on the plan card visible; the plan and context
 * arguments are not read.
 */
package br.com.torlalin.cleanversion.changeplan.v2.view

import android.content.Context
import android.view.View
import br.com.torlalin.cleanversion.changeplan.model.Plan
import br.com.torlalin.cleanversion.databinding.CvLayoutPlanCardV2Binding

internal class HeadersSetupAction(private val binding: CvLayoutPlanCardV2Binding) :
    (Plan, Context) -> Unit {
    override fun invoke(plan: Plan, context: Context) {
        binding.internetLabel.visibility = View.VISIBLE
        binding.voiceLabel.visibility = View.VISIBLE
        binding.valueLabel.visibility = View.VISIBLE
    }
}
