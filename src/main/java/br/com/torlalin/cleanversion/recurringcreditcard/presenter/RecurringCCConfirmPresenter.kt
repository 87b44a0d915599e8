/*
 * Checks a CVV length against a card brand name and sends the opt-in request through the
 * presenter's own PaymentRepository. A response that is not successful becomes an IOException for
 * the caller to handle.
 */
package br.com.torlalin.cleanversion.recurringcreditcard.presenter

import br.com.torlalin.cleanversion.payment.PaymentRepository
import br.com.torlalin.cleanversion.recurringcreditcard.contract.RecurringCCConfirmContract
import java.io.IOException

class RecurringCCConfirmPresenter(val view: RecurringCCConfirmContract) : RecurringCCConfirmContract.Presenter {

    private var repository: PaymentRepository = PaymentRepository()

    override fun start() {}

    override fun verifyCVV(cardName: String?, cvvLength: Int): Boolean {
        // Brand names must match exactly, case included: ("Amex", 4) and ("Visa", 3) give true,
        // while ("amex", 4), ("Visa", 4) and a null name give false.
        return when (cardName) {
            "Master",
            "Elo",
            "Jcb",
            "Aura",
            "Visa",
            "Diners" -> cvvLength == 3
            "Amex" -> cvvLength == 4
            "Discover" -> cvvLength == 4
            else -> false
        }
    }

    /**
     * Runs the opt-in request at once; a failed request throws IOException.
     */
    override fun changePaymentMethod() {
        // execute() blocks the calling thread until the response arrives.
        val response = repository.get().setReccurentCredit().execute()
        if (!response.isSuccessful) {
            throw IOException("Opt-in request failed with status ${response.code()}")
        }
    }
}
