package br.com.torlalin.cleanversion.bill.negotitation.models

import br.com.torlalin.cleanversion.util.DateUtils
import com.google.gson.annotations.SerializedName

/**
 * One negotiation of overdue bills, paid in plots. A composed negotiation has its first plot paid
 * by bank slip and the others charged in the monthly bills.
 */
class Debt(
    @SerializedName("id") val id: String? = null,
    /** yyyy-MM-dd */
    @SerializedName("negotiationDate") val negotiationDate: String? = null,
    @SerializedName("composed") private val composed: Boolean = false,
    @SerializedName("plots") val plots: List<Plot> = emptyList()
) {

    val formattedNegotiationDateLabel: String
        get() = "Negociação feita em " + DateUtils.formatDateUsingPattern(
            DateUtils.convertDateToLong(negotiationDate ?: ""), "dd/MM/yyyy"
        )

    fun isBillComposed(): Boolean = composed

    /**
     * Closed once every plot is paid.
     */
    fun isClosed(): Boolean = plots.all { it.installment.statusBill == StatusBill.PAID }

    /**
     * The unpaid plot due first, or null when all are paid.
     */
    fun getNextPendingBill(): Plot? = sortedPlots()
        .firstOrNull { it.typePlot == TypeItemSection.OVERDUE || it.typePlot == TypeItemSection.NEXT_PENDING }

    fun getNegotiationTotalValue(): Number = plots.map { it.installment.debValueInstallment }.sum()

    /**
     * The plots by due date, each marked with its kind: the first plot of the negotiation is
     * isFirst; among the unpaid ones not yet overdue, the one due first is NEXT_PENDING.
     */
    fun sortedPlots(): List<Plot> {
        val sorted = plots.sortedBy { it.installment.dueDateInstallmentLong }
        var nextFound = false
        sorted.forEachIndexed { index, plot ->
            plot.isFirst = index == 0
            plot.typePlot = when (plot.installment.statusBill) {
                StatusBill.PAID -> TypeItemSection.PAID
                StatusBill.OVERDUE -> TypeItemSection.OVERDUE
                StatusBill.PENDING -> if (nextFound) TypeItemSection.PENDING else {
                    nextFound = true
                    TypeItemSection.NEXT_PENDING
                }
            }
        }
        return sorted
    }

    fun sections(): List<SectionItem<*>> {
        val plots = sortedPlots()
        val sections = mutableListOf<SectionItem<*>>(
            SectionItem(TypeSection.HEADER, SectionHeader(formattedNegotiationDateLabel))
        )
        TypeItemSection.values().forEach { type ->
            val ofType = plots.filter { it.typePlot == type }
            if (ofType.isNotEmpty()) {
                sections.add(SectionItem(TypeSection.SECTION, ofType, type.sectionName, composed))
            }
        }
        return sections
    }
}
