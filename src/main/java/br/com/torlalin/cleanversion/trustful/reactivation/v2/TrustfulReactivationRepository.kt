package br.com.torlalin.cleanversion.trustful.reactivation.v2

import br.com.torlalin.cleanversion.payment.PaymentRepository
import br.com.torlalin.cleanversion.remote.domain.RemoteError
import br.com.torlalin.cleanversion.util.SimpleCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reactivates the suspended line, then asks whether automatic debit applies to it. Callbacks run
 * on the main thread (Retrofit's callback executor).
 */
class TrustfulReactivationRepository(
    private val paymentRepository: PaymentRepository = PaymentRepository.forNewTrustfulReactivation()
) {

    fun reactivateLine(onSuccess: () -> Unit, onSuccessWithAutoDebit: () -> Unit, onError: () -> Unit) {
        paymentRepository.reactivateLine({ checkAutomaticDebit(onSuccess, onSuccessWithAutoDebit) },
            object : SimpleCallback<RemoteError> {
                override fun onResponse(response: RemoteError) = onError()
            })
    }

    /**
     * The line is already reactivated here, so any failure of this check still ends in success.
     */
    private fun checkAutomaticDebit(onSuccess: () -> Unit, onSuccessWithAutoDebit: () -> Unit) {
        paymentRepository.get().isSubscribed().enqueue(object : Callback<Boolean> {
            override fun onResponse(call: Call<Boolean>, response: Response<Boolean>) {
                if (response.isSuccessful && response.body() == true) onSuccessWithAutoDebit() else onSuccess()
            }

            override fun onFailure(call: Call<Boolean>, t: Throwable) = onSuccess()
        })
    }
}
