/*
 * Detects card brands from card numbers. startRegex matches a brand prefix in partial input,
 * fullRegex checks the full length, and each brand supplies its CVV length and drawable. Full
 * validation also needs the number to pass the Luhn checksum. Lookups return the first constant
 * whose pattern matches, so declaration order decides between overlapping patterns.
 */
package br.com.torlalin.cleanversion.creditcard.util

import br.com.torlalin.cleanversion.R

import kotlin.ranges.downTo
import kotlin.ranges.step
import kotlin.text.Regex

enum class CreditCardValidationEnum(val cardName: String, val icon: Int, val startRegex: Regex, val fullRegex: Regex, val cvvLength: Int) {
    MASTER("Master", R.drawable.mastercard,
            Regex("^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)"),
            Regex("^(?:5[1-5][0-9]{2}|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]{12}$"), 3),
    VISA("Visa", R.drawable.visa,
            Regex("^4[0-9]"),
            Regex("^4[0-9]{12}(?:[0-9]{3})?$"), 3),
    ELO("Elo", R.drawable.elo,
            Regex("^(?:401178|401179|431274|438935|451416|457393|457631|457632|504175|627780|636297|636368|655000|655001|651652|651653|651654|650485|650486|650487|650488|506699|5067[0-6][0-9]|50677[0-8]|509\\d{3})"),
            Regex("^(?:401178|401179|431274|438935|451416|457393|457631|457632|504175|627780|636297|636368|655000|655001|651652|651653|651654|650485|650486|650487|650488|506699|5067[0-6][0-9]|50677[0-8]|509\\d{3})\\d{10}$"), 3),
    AURA("Aura", R.drawable.aura,
            Regex("^50[0-9]"),
            Regex("^50[0-9]{14,17}$"), 3),
    AMERICAN_EXPRESS("Amex", R.drawable.amex,
            Regex("^3[47][0-9]"),
            Regex("^3[47][0-9]{13}$"), 4),
    DISCOVER("Discover", R.drawable.discover,
            Regex("^6(?:011|5[0-9]{2})[0-9]"),
            Regex("^6(?:011|5[0-9]{2})[0-9]{12}$"), 4),
    JCB("Jcb", R.drawable.jbc,
            Regex("^(?:2131|1800|35\\d{3})"),
            Regex("^(?:2131|1800|35\\d{3})\\d{11}$"), 3),
    DINERS_CLUB("Diners", R.drawable.diners,
            Regex("^3(?:0[0-5]|[68][0-9])[0-9]"),
            Regex("^3(?:0[0-5]|[68][0-9])[0-9]{11}$"), 3);

    companion object {
        @JvmStatic
        fun getCardByStartNumbers(number: String?) = if (number.isNullOrEmpty()) null else values()
            .firstOrNull { it.startRegex.containsMatchIn(number) }

        @JvmStatic
        fun getCardByNumber(number: String?) = if (number.isNullOrEmpty() || !isValidChecksum(number)) null else values()
            .firstOrNull { it.fullRegex.matches(number) }

        @JvmStatic
        fun getCardByBrand(brand: String?) = if (brand.isNullOrEmpty()) null else values()
            .firstOrNull { brand == it.cardName }

        @JvmStatic
        fun isValidCreditCardNumber(number: String?): Boolean {
            return getCardByNumber(number) != null
        }

        private fun isValidChecksum(number: String): Boolean {
            var sum = 0
            // This is the Luhn check. The rightmost digit and every second digit to its left are
            // added unchanged.
            for (i in number.length - 1 downTo 0 step 2) {
                sum += number[i] - '0'
            }

            // The remaining digits are doubled, and 9 is subtracted from any result over 9. For
            // "59", 9 is added, and 5 becomes 10 and then 1, so the sum is 10 and the number is
            // valid.
            for (i in number.length - 2 downTo 0 step 2) {
                val n = number[i] - '0'
                val x = n * 2
                sum += if (x > 9) x - 9 else x
            }

            return sum % 10 == 0
        }
    }
}
