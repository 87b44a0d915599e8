/*
 * Gson-mapped promotion record as returned by the promotion list request, with a check that
 * decides whether the record is kept before it becomes a domain promotion.
 */
package br.com.torlalin.cleanversion.promotions.domain

import com.google.gson.annotations.SerializedName

data class PromotionData(
    @SerializedName("message") val message: String?,
    @SerializedName("title") val title: String?,
    val cycleNotes: String?,
    val description: String?,
    val spCode: String?,
    val snCode: String?,
    val internetData: String?,
    val isContracted: Boolean?,
    val isProcessing: Boolean?,
    val name: String?,
    val price: String?,
    val summary: String?
) {
    /**
     * Needs all nine text fields, cycleNotes excluded, to pass Validation.validStrings() and both
     * flags to be non-null.
     */
    val isValid: Boolean
        get() = Validation.ensure(
            message,
            title,
            spCode,
            snCode,
            internetData,
            name,
            price,
            description,
            summary
        ).toBe(
            Validation.validStrings()
        ) && Validation.ensure(
            isContracted,
            isProcessing
        ).toBe(Validation.notNulls())
}
