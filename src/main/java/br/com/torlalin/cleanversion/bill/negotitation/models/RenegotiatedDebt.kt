package br.com.torlalin.cleanversion.bill.negotitation.models

import com.google.gson.annotations.SerializedName

/**
 * The customer's negotiated debts as the negotiation endpoint returns them.
 */
class RenegotiatedDebt(
    @SerializedName("negotiations") val negotiations: List<Debt> = emptyList()
) {

    /**
     * True only when a negotiation still has plots to pay, so openNegotiations() then has a first
     * item.
     */
    fun hasNegotiation(): Boolean = openNegotiations().isNotEmpty()

    fun openNegotiations(): List<Debt> = negotiations.filter { !it.isClosed() }

    fun closedNegotiations(): List<Debt> = negotiations.filter { it.isClosed() }

    /**
     * The next plot to pay of the first open negotiation, or null when none is open.
     */
    val nextPendingBill: Plot?
        get() = openNegotiations().firstOrNull()?.getNextPendingBill()

    /**
     * A new map on every read, so callers may add their own properties to it.
     */
    val analyticsProperties: MutableMap<String, Any>
        get() = linkedMapOf(
            "openNegotiations" to openNegotiations().size,
            "overdueInstallments" to openNegotiations().sumOf { debt ->
                debt.sortedPlots().count { it.typePlot == TypeItemSection.OVERDUE }
            }
        )

    /**
     * For each open negotiation, a header with its date and then one section per kind of plot
     * (overdue, next, later, paid) that has any.
     */
    val billBySection: List<SectionItem<*>>
        get() = openNegotiations().flatMap { it.sections() }
}
