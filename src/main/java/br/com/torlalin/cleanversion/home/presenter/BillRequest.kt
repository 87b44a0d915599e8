/*
 * Requests the latest bills through Retrofit and hands the parsed list to the callback
 * asynchronously. The call defaults to the invoice endpoint and is swapped for the plain last-bill
 * endpoint when the invoice flag is off.
 */
package br.com.torlalin.cleanversion.home.presenter

import br.com.torlalin.cleanversion.InvoiceFeatureFlagChecker
import br.com.torlalin.cleanversion.bill.v3.model.Bill
import br.com.torlalin.cleanversion.bill.v3.repository.BillRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BillRequest @JvmOverloads constructor(

    private val billRepo: BillRepository = BillRepository(),
    private var call: Call<List<Bill>> = billRepo.get().fetchLastBillInvoice()

) : NotificationRequest<List<Bill>>() {

    override fun execute(callback: ((List<Bill>) -> Unit)) {

        // Once the call is replaced here, the field keeps the last-bill call for later executions.
        if (InvoiceFeatureFlagChecker.Invoice_on().not()) {
            call = billRepo.get().fetchLastBill()
        }

        call.enqueue(object : Callback<List<Bill>> {
            override fun onResponse(call: Call<List<Bill>>, response: Response<List<Bill>>) {
                // A response with no body, such as an error status, still invokes the callback,
                // with an empty list.
                val body = response.body() ?: listOf()

                callback(body)
            }
            override fun onFailure(call: Call<List<Bill>>?, t: Throwable?) {
            }
        })
    }
    

}
