/*
 * Renders the congratulations text for a plan flat fee by filling the
 * change_plan_congrats_flat_fee_message resource with the progression period and then its unit.
 */
package br.com.torlalin.cleanversion.changeplan.v2.view

import android.content.Context
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.changeplan.model.PlanFlatFee

internal class ChangePlanCongratsFlatFeeMessage(
    private val flatFee: PlanFlatFee,
    private val context: Context
) {

    override fun toString(): String {
        return context.getString(
            R.string.change_plan_congrats_flat_fee_message,
            flatFee.progressionPeriod,
            flatFee.progressionPeriodUnit
        )
    }

}
