/*
 * Contract built from an activation: data and price come from the promotion, and the protocol
 * comes from the response, or is empty when that is missing.
 */
package br.com.torlalin.cleanversion.promotions.domain

data class ResponseContract(
    override val netData: String,
    override val price: String,
    override val protocol: String
) : Contract {

    companion object {
        fun from(promotion: Promotion, response: PromotionActivationResponse) =
            ResponseContract(promotion.internetData, promotion.price, response.protocol ?:"")
    }

}
