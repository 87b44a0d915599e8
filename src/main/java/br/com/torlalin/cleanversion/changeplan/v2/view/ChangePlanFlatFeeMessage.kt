/*
 * Renders the flat-fee text by filling change_plan_flat_fee_message with seven arguments whose
 * order must match the resource's placeholders.
 */
package br.com.torlalin.cleanversion.changeplan.v2.view

import android.content.Context
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.changeplan.model.PlanFlatFee
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

internal class ChangePlanFlatFeeMessage(
    private val flatFee: PlanFlatFee,
    private val context: Context
) {

    override fun toString(): String {
        val price = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
            .format(flatFee.price)
        // Keeps at most two decimals and drops trailing zeros, so 2.50 shows as 2.5 and 3.0 shows
        // as 3. The decimal separator follows the default locale.
        val internet = DecimalFormat("##.##").format(flatFee.internet)
        return context.getString(
            R.string.change_plan_flat_fee_message,
            price,
            internet,
            flatFee.unitInternet,
            flatFee.progressionPeriod,
            flatFee.progressionPeriodUnit,
            flatFee.flatPeriod,
            flatFee.flatPeriodUnit
        )
    }

}
