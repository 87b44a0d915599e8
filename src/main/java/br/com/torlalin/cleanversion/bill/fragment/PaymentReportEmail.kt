/*
 * Sends a payment receipt email through EmailSender to the address held in the companion constant.
 * The subject starts with the localized receipt label, and " - " plus the formatted due date are
 * appended only when billDueDate is not null.
 */
package br.com.torlalin.cleanversion.bill.fragment

import android.content.Context
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.email.EmailSender
import br.com.torlalin.cleanversion.util.DateUtils

class PaymentReportEmail(
    private val context: Context,
    private val billDueDate: Long? = null
) {
    companion object {
        const val nextelReceiptEmailAddress = "receipts@billing.example"
    }

    fun send() = EmailSender.sendEmail(context) {
        to { nextelReceiptEmailAddress }
        subject { makeSubject() }
    }

    fun makeSubject(): String = with(StringBuilder(context.getString(R.string.payment_receipt))) {
        this@PaymentReportEmail.billDueDate?.let {
            append(" - ")
            append(DateUtils.formatDigitsMonthAndWholeYear(it))
        }
        return@with toString()
    }
}
