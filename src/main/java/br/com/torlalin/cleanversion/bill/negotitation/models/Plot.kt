package br.com.torlalin.cleanversion.bill.negotitation.models

import br.com.torlalin.cleanversion.util.DateUtils
import br.com.torlalin.cleanversion.util.StringUtils
import com.google.gson.annotations.SerializedName

/**
 * One plot (installment) of a negotiation, paid by its own bank slip.
 */
class Plot(
    @SerializedName("id") val id: String? = null,
    @SerializedName("codebar") val codebar: String? = null,
    @SerializedName("payment") val payment: Payment = Payment(),
    @SerializedName("installment") val installment: Installment = Installment()
) {
    /** Set by Debt.sortedPlots, not sent by the server. */
    @Transient
    var isFirst: Boolean = false

    /** Set by Debt.sortedPlots, not sent by the server. */
    @Transient
    var typePlot: TypeItemSection = TypeItemSection.PENDING

    class Payment(
        @SerializedName("id") val id: Long = 0,
        @SerializedName("code") val code: String? = null
    )

    class Installment(
        @SerializedName("numberInstallment") val numberInstallment: String = "",
        @SerializedName("status") private val status: StatusBill? = null,
        /** yyyy-MM-dd */
        @SerializedName("dueDate") val dueDateInstallment: String = "",
        @SerializedName("value") val debValueInstallment: Float = 0f
    ) {
        /** A status the app does not know counts as pending. */
        val statusBill: StatusBill
            get() = status ?: StatusBill.PENDING

        val dueDateInstallmentLong: Long
            get() = DateUtils.convertDateToLong(dueDateInstallment)

        val dueDateFormatted: String
            get() = DateUtils.formatDateUsingPattern(dueDateInstallmentLong, "dd/MM/yyyy")

        val formattedValueInstallment: String
            get() = "R$ " + StringUtils.formatPriceToText(debValueInstallment)
    }
}
