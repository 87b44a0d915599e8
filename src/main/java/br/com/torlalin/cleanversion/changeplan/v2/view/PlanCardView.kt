/*
 * Fills one plan card layout from a Plan: internet total and optional bonus, either the voice
 * value or an unlimited label, and the price split into whole and cents parts. The constructor is
 * private, so the only way to get an instance is through Builder. Each Builder call adds an extra
 * setup action, and build hands the collected list to the view. setPlan runs those actions in the
 * order they were added, between the internet fields and the voice fields. setSelected and
 * setColor only forward to the card view.
 */
package br.com.torlalin.cleanversion.changeplan.v2.view

import android.content.Context
import android.util.TypedValue
import android.view.View
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.changeplan.model.Internet
import br.com.torlalin.cleanversion.changeplan.model.Plan
import br.com.torlalin.cleanversion.changeplan.utils.PlanUtils
import br.com.torlalin.cleanversion.databinding.CvLayoutPlanCardV2Binding
import br.com.torlalin.cleanversion.views.SelectableCardView

class PlanCardView private constructor(
    private val binding: CvLayoutPlanCardV2Binding,
    private val extraSetupActions: List<(Plan, Context) -> Unit> = emptyList()
) {

    fun setPlan(plan: Plan) {
        val context = binding.root.context

        binding.internetValue.text = plan.internet.total
        binding.internetUnit.text = plan.internet.unitInternetTotal
        // The bonus holder stays hidden unless an internet object is present and reports a bonus.
        fillInternetBonus(plan.internet)

        // These run before the voice and price steps below, so any text an action writes into
        // those views is overwritten.
        extraSetupActions.forEach { action -> action.invoke(plan, context) }

        /*
        Unlimited voice shows a text label with its own text size and hides the voice unit;
        otherwise the plan's voice value is shown with the standard size and the unit is visible.
         */
        val (voiceValue, voiceLabelSizeDimen, voiceUnitVisibility) =
            if (plan.hasUnlimitedVoice()) {
                Triple(
                    context.getString(R.string.change_plan_unlimited),
                    R.dimen.change_plan_user_plan_value_unlimited,
                    View.GONE
                )
            } else {
                Triple(
                    plan.voiceValue,
                    R.dimen.change_plan_user_plan_value_v2,
                    View.VISIBLE
                )
            }

        binding.voiceValue.text = voiceValue
        // getDimension returns pixels, so the unit is given as PX; the plain float overload would
        // read the value as sp and scale it a second time.
        binding.voiceValue.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(voiceLabelSizeDimen)
        )
        binding.voiceUnit.visibility = voiceUnitVisibility

        // Whole price and cents both come from planValue, so the two parts always describe the
        // same amount.
        binding.priceValue.text = PlanUtils.getPlanPrice(plan.planValue)
        binding.centsValue.text = PlanUtils.getCentsValue(plan.planValue)
    }

    fun setSelected(isSelected: Boolean) {
        binding.planCard.isSelected = isSelected
    }

    fun setColor(color: SelectableCardView.Color) {
        binding.planCard.setColor(color)
    }

    /**
     * Shows four bonus fields when there is a bonus: the base quantity and unit, then the bonus
     * amount as text and its unit; null or no bonus hides the whole holder.
     */
    private fun fillInternetBonus(internet: Internet?) {
        if (internet != null && internet.hasBonus()) {
            binding.internetBonusHolder.visibility = View.VISIBLE
            binding.internetValueQuantity.text = internet.quantity
            binding.internetValueUnit.text = internet.unitInternet
            binding.internetBonusQuantity.text = internet.bonus.toString()
            binding.internetBonusUnit.text = internet.unitInternetBonus
        } else {
            binding.internetBonusHolder.visibility = View.GONE
        }
    }

    class Builder(private val binding: CvLayoutPlanCardV2Binding) {
        /**
         * The list itself is passed to the view without a copy, so actions added after build also
         * run on a card that was already built.
         */
        private val actions = mutableListOf<(Plan, Context) -> Unit>()

        fun withFlatFee(): Builder {
            actions.add(FlatFeeSetupAction(binding))
            return this
        }

        fun withHeaders(): Builder {
            actions.add(HeadersSetupAction(binding))
            return this
        }

        /**
         * With no with* calls, the view gets an empty list and setPlan fills only the base fields.
         */
        fun build(): PlanCardView = PlanCardView(binding, actions)
    }
}
