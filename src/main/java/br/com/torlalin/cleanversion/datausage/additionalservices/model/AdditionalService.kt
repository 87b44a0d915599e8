/*
 * Gson fills the four nullable JSON fields, and the computed properties expose them under other
 * names.
 */
package br.com.torlalin.cleanversion.datausage.additionalservices.model

import com.google.gson.annotations.SerializedName

/**
 * A contracted additional service, as GET /services/v.1.5/contracted lists it.
 */
data class AdditionalService(
    @SerializedName("productName") val productName: String?,
    @SerializedName("consumedDescription") val consumedDescription: String?,
    @SerializedName("validatyDate") val validatyDate: String?,
    @SerializedName("startDate") val startDate: String?
) {
    /**
     * These are plain aliases with no storage: dueDate reads validatyDate and hiringDate reads
     * startDate.
     */
    val name: String? get() = productName
    val amount: String? get() = consumedDescription
    val hiringDate: String? get() = startDate
    val dueDate: String? get() = validatyDate
}
