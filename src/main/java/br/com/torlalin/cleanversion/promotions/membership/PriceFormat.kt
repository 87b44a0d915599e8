/*
 * Splits a price string on "." into integer and decimal text. The no-argument constructor leaves
 * both lateinit properties unset, so reading them throws.
 */
package br.com.torlalin.cleanversion.promotions.membership

import java.util.Locale

class PriceFormat() {

    constructor(price: String) : this() {
        initProperties(price)
    }

    constructor(price: Double) : this() {
        // Locale.US guarantees a dot separator to split on. For example, 1234.5 becomes "1234.50",
        // giving "1234" and "50".
        val priceCurrencyFormated = String.format(Locale.US, "%.02f", price)
        initProperties(priceCurrencyFormated)
    }

    lateinit var integerPlacesValue: String

    lateinit var decimalPlacesValue: String

    private fun initProperties(priceDescription: String) {
        val splitDoubleValue = priceDescription.split(".")
        this.integerPlacesValue = splitDoubleValue[0]
        // Without a decimal part, the decimal places default to "00".
        this.decimalPlacesValue = if (splitDoubleValue.size < 2) "00" else splitDoubleValue[1]
    }
}
