/*
 * A compound view that inflates its own layout and splits a price across two text views: the
 * integer part and the comma-prefixed decimals.
 */
package br.com.torlalin.cleanversion.promotions.membership

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import br.com.torlalin.cleanversion.R

class MonthlyPriceView @JvmOverloads constructor(context: Context,
                                                 attrs: AttributeSet? = null,
                                                 defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.view_monthly_price, this)
    }

    fun setPrice(price: String) {
        // PriceFormat rounds to two decimals, so "59.9" shows "59" and ",90". A non-numeric string
        // throws NumberFormatException.
        val formattedPrice = PriceFormat(price.toDouble())
        val decimalValue = formattedPrice.decimalPlacesValue
        val decimalFormatted = ",$decimalValue"
        findViewById<TextView>(R.id.text_integer_value).text = formattedPrice.integerPlacesValue
        findViewById<TextView>(R.id.text_decimal_value).text = decimalFormatted
    }
}
