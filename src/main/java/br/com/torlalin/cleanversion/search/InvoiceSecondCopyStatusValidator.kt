/*
 * Reports second-copy availability from one flag shared by all instances; it stays false until
 * changeAvailabilityForSearch sets it.
 */
package br.com.torlalin.cleanversion.search

class InvoiceSecondCopyStatusValidator : () -> Boolean {
    companion object {
        private var sencondCopyAvailable = false

        @JvmStatic
        fun changeAvailabilityForSearch(available: Boolean) {
            sencondCopyAvailable = available
        }
    }

    override fun invoke(): Boolean = sencondCopyAvailable
}
