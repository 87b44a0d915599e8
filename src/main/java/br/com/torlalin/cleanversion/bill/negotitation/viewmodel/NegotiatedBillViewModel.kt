/*
 * Publishes renegotiated debt to observers as LiveData, and each fetchBills call builds a new
 * NegotiatedBillRepository to supply it.
 */
package br.com.torlalin.cleanversion.bill.negotitation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import br.com.torlalin.cleanversion.bill.negotitation.models.RenegotiatedDebt
import br.com.torlalin.cleanversion.bill.negotitation.repository.NegotiatedBillRepository

class NegotiatedBillViewModel : ViewModel() {

    private var negotiatedBills: MutableLiveData<RenegotiatedDebt> = MutableLiveData()

    fun fetchBills() {
        NegotiatedBillRepository().fetchNegotiatedBills(
            success = {
                negotiatedBills.value = it
                it
            },
            fail = {
                error(it)
            }
        )
    }

    fun billsLoaded(): LiveData<RenegotiatedDebt> = negotiatedBills

    /**
     * Failures are returned unchanged and nothing is posted to observers, so the LiveData keeps
     * its previous value.
     */
    fun error(t: Throwable): Throwable {
        return t
    }
}
