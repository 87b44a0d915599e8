/*
 * Reports whether change plan is available to search; the flag lives in the companion, so every
 * instance shares it, and it defaults to false until changeAvailabilityForSearch sets it.
 */
package br.com.torlalin.cleanversion.search

class ChangePlanStatusValidator: () -> Boolean {
    companion object {
        private var changePlanAvailable: Boolean = false

        @JvmStatic
        fun changeAvailabilityForSearch(canChange: Boolean) {
            changePlanAvailable = canChange
        }
    }

    override fun invoke(): Boolean = changePlanAvailable
}
