/*
 * Models one promotion as immutable text and flag fields, builds it from PromotionData through
 * from(), and derives display values each time they are read. from() rejects data whose isValid is
 * false, then unwraps the fields into the constructor. formattedPrice delegates to the private
 * getter, which parses price as a Double and formats it as Brazilian currency. The two status
 * properties are computed from isContracted and isProcessing.
 */
package br.com.torlalin.cleanversion.promotions.domain

import java.text.NumberFormat
import java.util.Locale

// prices are formatted to pt-BR format.
class SimplePromotion(
    override val message: String,
    override val title: String,
    override val cycleNotes: String,
    override val description: String,
    override val spCode: String,
    override val snCode: String,
    override val internetData: String,
    override val isContracted: Boolean,
    override val isProcessing: Boolean,
    override val name: String,
    override val price: String = "",
    override val summary: String
) : Promotion {

    override val formattedPrice: String
        get() = formattedCurrencyPrice

    private val formattedCurrencyPrice: String
        get() {
            return if (price.isNotEmpty()) {
                val numberFormatter = NumberFormat.getCurrencyInstance(Locale("pt", "BR"))
                numberFormatter.format(this.price.toDouble())
            } else
                ""
        }

    override val isAvaiablePromotion: Boolean
        get() = isContracted && !isProcessing

    /**
     * While isProcessing is true, neither this nor isAvaiablePromotion holds. For example,
     * contracted=true with processing=true gives false for both.
     */
    override val isRecommendedPromotion: Boolean
        get() = !isContracted && !isProcessing

    companion object {
        fun from(data: PromotionData): SimplePromotion {
            if (!data.isValid) {
                throw InvalidConvertionDataException()
            }

            val message = data.message!!
            val title = data.title!!
            // Only cycleNotes may be null here, falling back to an empty string. Any other null
            // field throws at its !!.
            val cycleNotes = data.cycleNotes ?: ""
            val description = data.description!!
            val spCode = data.spCode!!
            val snCode = data.snCode!!
            val internetData = data.internetData!!
            val isContracted = data.isContracted!!
            val isProcessing = data.isProcessing!!
            val name = data.name!!
            val price = data.price!!
            val summary = data.summary!!

            return SimplePromotion(message,
                title,
                cycleNotes,
                description,
                spCode,
                snCode,
                internetData,
                isContracted,
                isProcessing,
                name,
                price,
                summary)
        }

        class InvalidConvertionDataException : RuntimeException() {
            override val message: String?
                get() = "Invalid PromotionData, unable to convert to SimplePromotion"
        }
    }
}
