/*
 * Holds the property keys for change-plan analytics and turns a Plan into one summary string of
 * internet, voice and price, split by slashes.
 */
package br.com.torlalin.cleanversion.changeplan.analytics

import br.com.torlalin.cleanversion.changeplan.model.Plan

enum class ChangePlanProperty(val propertyName: String) {
    PLAN_CURRENT("changeplan_current"),
    PLAN_NEW("changeplan_new"),
    PLAN_FLAT_FEE("regraclara");

    companion object {
        private const val PLAN_BONUS_SEPARATOR = " + "
        private const val PLAN_UNLIMITED = "Ilimitado"
        private const val PLAN_VOICE_UNIT = "min"
        private const val PLAN_PATTERN_SEPARATOR = "/"
        private const val PLAN_PRICE_UNIT = "R$"
        private const val EMPTY_STRING = ""

        /**
         * A missing part leaves its slot empty but both slashes stay, so a plan with only a price
         * gives "//R$" plus the price. Unlimited voice wins over voiceValue. For example, quantity
         * 10 with unit "GB", bonus 2 with unit "GB", voice 300 and price 49.90 give "10GB +
         * 2GB/300min/R$49.90".
         */
        @JvmStatic
        fun formatPlan(plan: Plan): String =
            StringBuilder().run {
                plan.internet?.run {
                    append(quantity)
                    append(unitInternet)
                    append(PLAN_BONUS_SEPARATOR)
                    append(bonus)
                    append(unitInternetBonus)
                } ?: append(EMPTY_STRING)
                append(PLAN_PATTERN_SEPARATOR)
                val voiceValue = plan.voiceValue
                when {
                    plan.hasUnlimitedVoice() -> append(PLAN_UNLIMITED)
                    voiceValue != null -> {
                        append(voiceValue)
                        append(PLAN_VOICE_UNIT)
                    }
                    else -> append(EMPTY_STRING)
                }
                append(PLAN_PATTERN_SEPARATOR)
                plan.planValue?.run {
                    append(PLAN_PRICE_UNIT)
                    append(this)
                } ?: append(EMPTY_STRING)
            }.toString()
    }
}
