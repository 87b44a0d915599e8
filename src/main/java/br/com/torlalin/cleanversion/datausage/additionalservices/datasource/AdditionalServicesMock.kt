/*
 * Fake AdditionalServicesDataSource implementations that return canned results without making any
 * request. The success variant builds four fixed services and delivers them after five seconds.
 * The empty variant delivers an empty list after the same delay. The last variant calls back with
 * an empty list synchronously, before getAdditionalServices returns.
 */
package br.com.torlalin.cleanversion.datausage.additionalservices.datasource

import android.os.Handler
import br.com.torlalin.cleanversion.datausage.additionalservices.model.AdditionalService

class AdditionalServicesMock {

    class AdditionalServicesMockSuccess : AdditionalServicesDataSource {
        override fun getAdditionalServices(servicesCallback: (List<AdditionalService>) -> Unit) {
            val service1 = AdditionalService(
                productName = "Internet recorrente",
                consumedDescription = "5GB",
                validatyDate = "20/11/19",
                startDate = "04/11/19"
            )
            val service2 = AdditionalService(
                productName = "Internet extra",
                consumedDescription = "3GB",
                validatyDate = "10/11/19",
                startDate = "01/11/19"
            )
            // Blank validatyDate, covering an entry with no expiry date.
            val service3 = AdditionalService(
                productName = "Bonus a regra é clara",
                consumedDescription = "1GB",
                validatyDate = "",
                startDate = "01/11/19"
            )
            // Repeats service1's name and dates with a blank consumedDescription, so the list
            // contains a near-duplicate.
            val service4 = AdditionalService(
                productName = "Internet recorrente",
                consumedDescription = "",
                validatyDate = "20/11/19",
                startDate = "04/11/19"
            )

            // Handler() binds to the calling thread's Looper, so the caller needs one, and the
            // callback runs on that thread.
            Handler().postDelayed({
                servicesCallback.invoke(listOf(service1, service2, service3, service4))
            }, 5000L)
        }
    }

    class AdditionalServicesMockEmptyOrError : AdditionalServicesDataSource {
        override fun getAdditionalServices(servicesCallback: (List<AdditionalService>) -> Unit) {
            Handler().postDelayed({
                servicesCallback.invoke(emptyList())
            }, 5000L)
        }
    }

    class AdditionalServicesMockEmptyOrErrorWithoutDelay : AdditionalServicesDataSource {
        override fun getAdditionalServices(servicesCallback: (List<AdditionalService>) -> Unit) {
            servicesCallback.invoke(emptyList())
        }
    }
}
