package br.com.torlalin.cleanversion.bill.negotitation.models

/**
 * What the credit card payment of a negotiation plot needs.
 */
class NegotiatedCreditCardPaymentModel(
    val titleId: String,
    val paymentCode: String,
    val value: Float,
    val date: Long?,
    val barCode: String?
)
