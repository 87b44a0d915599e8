package br.com.torlalin.cleanversion.thab.model

/**
 * What the credit card payment of a THAB bill needs.
 */
class ThabCreditCardPaymentModel(
    val titleId: String,
    val paymentCode: String,
    val value: Float,
    val date: Long?,
    val barCode: String?
)
