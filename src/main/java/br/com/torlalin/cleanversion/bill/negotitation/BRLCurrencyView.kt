package br.com.torlalin.cleanversion.bill.negotitation

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import br.com.torlalin.cleanversion.bill.viewutils.PriceUtils

/**
 * Shows a value in reais: "R$" and the whole part large, then the cents, as in "R$12,50".
 */
class BRLCurrencyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun format(value: Double) {
        val total = value.toFloat()
        text = SpannableStringBuilder(PriceUtils.getValueFormatted(total))
            .append(PriceUtils.getCentsFormatted(total))
    }
}
