/*
 * Fills an already inflated offer card with plan data, looking up each child TextView by id on
 * every call instead of holding references. Selection goes to the root view's selected state, and
 * color applies only when that root is a SelectableCardView.
 */
package br.com.torlalin.cleanversion.binomial.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.changeplan.utils.PlanUtils
import br.com.torlalin.cleanversion.views.SelectableCardView
import java.util.Locale

class BinomialOfferCard(val view: View) {

    companion object {
        private const val TWO_DECIMALS_STRING = "%.2f"

        private fun formatValueToUSString(value: Float) =
            String.format(Locale.US, TWO_DECIMALS_STRING, value)
    }

    @SuppressLint("SetTextI18n")
    fun setInternet(value: String, unit: String) {
        view.findViewById<TextView>(R.id.tvInternet).text = "$value${unit.toUpperCase()}"
    }

    fun setPrice(price: String) {
        view.findViewById<TextView>(R.id.tvPrice).text = PlanUtils.getPlanPrice(price)
        view.findViewById<TextView>(R.id.tvPriceCents).text = PlanUtils.getCentsValue(price)
    }

    /**
     * Float prices are formatted with Locale.US to two decimals before PlanUtils splits them. For
     * example, 49.9f becomes "49.90" with a dot on any device locale.
     */
    fun setPrice(price: Float) = setPrice(price = formatValueToUSString(value = price))

    fun setFidelityVisible(visible: Boolean) {
        // INVISIBLE keeps the label's space in the layout when it is hidden.
        view.findViewById<TextView>(R.id.tvFidelity).visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setSelected(isSelected: Boolean) {
        view.isSelected = isSelected
    }

    fun setColor(color: SelectableCardView.Color) {
        view.takeIf { it is SelectableCardView }?.let {
            (it as SelectableCardView).setColor(color)
        }
    }
}
