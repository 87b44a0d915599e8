/*
 * Holds one Thab for a view and turns it into localized due-date and value text, a barcode model,
 * and a credit card payment model for the pay flow. setThabInfo must be called first, since the
 * lateinit field throws if it is read before it is set. onPayNow checks the payment data and then
 * either reports an error to the view or hands it a ready model. reloadThab asks ThabInteractor
 * for fresh data, and the view then reads it through the same getters.
 */
package br.com.torlalin.cleanversion.thab.presenter

import android.content.Context
import android.util.Log

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.thab.contract.ThabContract
import br.com.torlalin.cleanversion.thab.interactor.ThabInteractor
import br.com.torlalin.cleanversion.thab.model.BarcodeModel
import br.com.torlalin.cleanversion.thab.model.Thab
import br.com.torlalin.cleanversion.thab.model.ThabCreditCardPaymentModel
import br.com.torlalin.cleanversion.thab.model.ThabResult
import br.com.torlalin.cleanversion.util.DateUtils
import br.com.torlalin.cleanversion.util.StringUtils

class ThabPresenter(val view: ThabContract.View) : ThabContract.Presenter {

    private lateinit var thab: Thab

    override fun setThabInfo(thab: Thab) {
        this.thab = thab
    }

    /**
     * The converted date string is placed into the thab_due_date resource pattern.
     */
    override fun getDueDate(context: Context): String {
        return if (thab.automaticDebit)
            String.format(
                context.getString(R.string.thab_due_date),
                DateUtils.convertDateToString(thab.dueDate)
            )
        else
            String.format(
                context.getString(R.string.thab_due_date),
                DateUtils.convertDateToString(thab.dueDate)
            )
    }

    /**
     * A null value is shown as a zero price inside the thab_value resource pattern.
     */
    override fun getValue(context: Context): String {
        return String.format(
            context.getString(R.string.thab_value),
            StringUtils.formatPriceToText(thab.value?.remaining ?: 0f)
        )
    }

    override fun isAutomaticDebit() = thab.automaticDebit

    override fun isOpen() = thab.openFlag

    override fun getBarcodeModel(): BarcodeModel {
        return BarcodeModel(
            thab.value?.remaining ?: 0f,
            thab.dueDate ?: "",
            thab.barCode ?: ""
        )
    }

    /**
     * Only a null remaining value blocks payment. A remaining of 0f passes the check, so the
     * credit card screen opens with a zero amount.
     */
    override fun onPayNow() {
        val paymentCode = thab.payment?.code
        val thabValue = thab.value?.remaining
        // After this check the compiler treats paymentCode and thabValue as non-null in the else
        // branch. For example, a code of "" leads to onPayNowError.
        if (paymentCode.isNullOrEmpty() || thabValue == null) {
            view.onPayNowError()
        } else {
            // The id is sent as text and the due date as a long from DateUtils. The barcode is
            // passed as it is and may be null.
            val model = ThabCreditCardPaymentModel(
                thab.id.toString(),
                paymentCode,
                thabValue,
                DateUtils.convertDateToLong(thab.dueDate),
                thab.barCode
            )
            view.openCreditCardScreen(model)
        }
    }

    override fun reloadThab() {
        ThabInteractor.getInstance().requestThab(object : ThabContract.Callback {
            override fun onThabReturn(thabResult: ThabResult) {
                // Replaced before notifying the view, so its follow-up reads see the reloaded
                // data. On error, or when the result has no Thab, the old Thab stays and the view
                // is not notified.
                thab = thabResult.thab ?: return
                view.onThabReloaded()
            }

            // Errors are only logged under the THAB tag, and the held Thab and the view stay
            // unchanged.
            override fun onThabError(error: Error) {
                Log.e("THAB", error.message ?: "")
            }
        })
    }

    override fun start() {
        // Not used by this presenter
    }

}
