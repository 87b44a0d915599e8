package br.com.torlalin.cleanversion.bill.negotitation.models

import java.io.Serializable

/**
 * A negotiation plot as the detail and explanation screens show it.
 */
data class DetailBillNegotiated(
    val id: String? = null,
    val title: String? = null,
    val value: Double? = null,
    val labelDate: String? = null,
    val date: Long? = null,
    val status: String? = null,
    val barCode: String? = null,
    val titleId: String? = null,
    val paymentCode: String? = null,
    val label: String? = null
) : Serializable
