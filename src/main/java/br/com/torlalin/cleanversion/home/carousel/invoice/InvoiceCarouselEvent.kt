/*
 * Builds analytics events for carousel taps, each a tag plus a map of string properties. Because
 * the constructor is private, events can only come from the named factories. Each factory fills in
 * the month, in some cases the bill status, and an A/B variant label that is read from a feature
 * flag when the event is created.
 */
package br.com.torlalin.cleanversion.home.carousel.invoice

import br.com.torlalin.cleanversion.bill.model.DetailedBill
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor
import br.com.torlalin.cleanversion.util.DateUtils

class InvoiceCarouselEvent private constructor(
    val tag: String,
    val properties: Map<String, String>
) {
    companion object {

        private const val monthProperty = "month"
        private const val statusProperty = "billStatus"
        private const val typeProperty = "TesteAB"

        fun payNowTap(detailedBill: DetailedBill) = InvoiceCarouselEvent(
            "HomeCarousel: PayNow Tap",
            mapOf(
                monthProperty to month(detailedBill),
                statusProperty to status(detailedBill),
                typeProperty to carouselVersion()
            )
        )

        /**
         * Uses the same month formatting as the carousel card, so tracked months match the
         * displayed label.
         */
        private fun month(detailedBill: DetailedBill) =
            DateUtils.formatCompleteMonthText(detailedBill.dueDate).toLowerCase().capitalize()

        /**
         * Gives the enum constant name in lower case, so PENDING becomes "pending".
         */
        private fun status(detailedBill: DetailedBill) =
            detailedBill.paymentStatus.name.toLowerCase()

        /**
         * Gives V1 when the flag is on and V2 otherwise, stored under the TesteAB key.
         */
        private fun carouselVersion(): String {
            return if (FeatureFlagInteractor.isFeatureFlagEnabled("home.invoice.carousel.test.a.android")) "V1" else "V2"
        }

        /**
         * Leaves out billStatus, unlike payNowTap and billTap; secondBillTap does the same.
         */
        fun informPaymentTap(detailedBill: DetailedBill) = InvoiceCarouselEvent(
            "HomeCarousel: InformPayment Tap",
            mapOf(
                monthProperty to month(detailedBill),
                typeProperty to carouselVersion()
            )
        )

        fun billTap(detailedBill: DetailedBill) = InvoiceCarouselEvent(
            "HomeCarousel: Bill Tap",
            mapOf(
                monthProperty to month(detailedBill),
                statusProperty to status(detailedBill),
                typeProperty to carouselVersion()
            )
        )

        fun secondBillTap(detailedBill: DetailedBill) = InvoiceCarouselEvent(
            "HomeCarousel: SecondBill Tap",
            mapOf(
                monthProperty to month(detailedBill),
                typeProperty to carouselVersion()
            )
        )
    }
}
