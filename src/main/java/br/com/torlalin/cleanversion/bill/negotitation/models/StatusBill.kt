package br.com.torlalin.cleanversion.bill.negotitation.models

import androidx.annotation.ColorRes
import br.com.torlalin.cleanversion.R

/**
 * Payment status of a negotiation plot; the names match the status strings the server sends.
 */
enum class StatusBill(@ColorRes private val color: Int, private val label: String) {
    PAID(R.color.item_card_renegotiated_bill_paid_label_status, "Pago"),
    PENDING(R.color.orange, "Em aberto"),
    OVERDUE(R.color.bill_payment_status_overdue, "Vencido");

    @ColorRes
    fun colorStatus(): Int = color

    fun labelStatus(): String = label
}
