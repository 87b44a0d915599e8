/*
 * Exposes one Thab to a view as display strings, flags and a barcode model, and can reload it on
 * request. setThabInfo must run before any getter or reloadThab result is read, because the
 * lateinit field throws if it is read before it is set. A reload replaces the held Thab only when
 * the result carries one, and then tells the view to read it again. Errors are only logged.
 */
package br.com.torlalin.cleanversion.thab.presenter

import android.app.Activity
import android.content.Context
import android.util.Log

import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor
import br.com.torlalin.cleanversion.thab.contract.NewThabContract
import br.com.torlalin.cleanversion.thab.contract.ThabContract
import br.com.torlalin.cleanversion.thab.interactor.ThabInteractor
import br.com.torlalin.cleanversion.thab.model.BarcodeModel
import br.com.torlalin.cleanversion.thab.model.Thab
import br.com.torlalin.cleanversion.thab.model.ThabResult
import br.com.torlalin.cleanversion.util.DateUtils
import br.com.torlalin.cleanversion.util.StringUtils

class NewThabPresenter(val view: NewThabContract.View) : NewThabContract.Presenter {

    private lateinit var thab: Thab

    override fun setThabInfo(thab: Thab) {
        this.thab = thab
    }

    override fun getDueDate(context: Context): String {
        return if (thab.automaticDebit)
            DateUtils.convertDateToString(thab.dueDate)
        else
            DateUtils.convertDateToString(thab.dueDate)
    }

    /**
     * A null value falls back to 0f, so a missing amount is shown as a zero price instead of
     * failing.
     */
    override fun getValue(context: Context): String {
        return String.format(
            StringUtils.formatPriceToText(thab.value?.remaining ?: 0f)
        )
    }

    override fun isAutomaticDebit() = thab.automaticDebit

    override fun isOpen() = thab.openFlag

    /**
     * Null fields become 0f or empty strings, so a model is built even when the Thab has no
     * barcode or due date.
     */
    override fun getBarcodeModel(): BarcodeModel {
        return BarcodeModel(
            thab.value?.remaining ?: 0f,
            thab.dueDate ?: "",
            thab.barCode ?: ""
        )
    }

    override fun onPayNow(activity: Activity) {
        // Payment is handed to InvoiceInteractor with only the activity; no Thab data is passed
        // from here.
        InvoiceInteractor.showNewThab(activity)
    }

    override fun reloadThab() {
        ThabInteractor.getInstance().requestThab(object : ThabContract.Callback {
            override fun onThabReturn(thabResult: ThabResult) {
                val reloaded: Thab? = thabResult.thab
                // A result without a Thab keeps the held one and skips the view callback, so the
                // view goes on showing the current data.
                if (reloaded != null) {
                    thab = reloaded
                    view.onThabReloaded()
                }
            }

            override fun onThabError(error: Error) {
                // A null message is logged as an empty line.
                Log.e("THAB", error.message ?: "")
            }
        })
    }

    override fun start() {
        // Not used by this presenter
    }
}
