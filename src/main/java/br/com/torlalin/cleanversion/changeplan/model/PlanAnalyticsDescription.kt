/*
 * Builds a one-line text summary of a Plan from its internet allowance, its unlimited-voice flag
 * and its value, joined by slashes. The internet part is added only when isValidInternet passes,
 * which runs the Validation check over the internet object, its quantity and both unit fields.
 */
package br.com.torlalin.cleanversion.changeplan.model

import br.com.torlalin.cleanversion.promotions.domain.Validation
import java.io.Serializable

class PlanAnalyticsDescription(private val plan: Plan) {
    fun describe(): String {
        return with(plan) {
            val descriptionBuilder = StringBuilder()
            if (isValidInternet(internet)) {
                descriptionBuilder.append("${internet.quantity}${internet.unitInternet} + ${internet.bonus}${internet.unitInternetBonus}/")
            }
            if (hasUnlimitedVoice()) {
                descriptionBuilder.append("Ilimitado/")
            }
            // The value always ends the text. For example, quantity 5, unit GB, bonus 2, bonus
            // unit GB, unlimited voice and a planValue that prints as 49 give 5GB +
            // 2GB/Ilimitado/R$49.
            descriptionBuilder.append("R$$planValue")
                .toString()
        }
    }

    private fun isValidInternet(internet: Internet): Boolean {
        return Validation.ensure(
            internet as Serializable,
            internet.quantity,
            internet.unitInternet,
            internet.unitInternetBonus
        ).toBe(Validation.notNulls())
    }
}
