/*
 * Passes the repository's notification list to the callback unchanged. The second handler is
 * empty, so that outcome never calls back.
 */
package br.com.torlalin.cleanversion.home.presenter

import br.com.torlalin.cleanversion.home.models.promotions.PromotionsNotification
import br.com.torlalin.cleanversion.promotions.domain.PromotionsRepository

internal class PromotionsNotificationsRequest(
    private val repository: PromotionsRepository = PromotionsRepository.createDefault()
) : NotificationRequest<List<PromotionsNotification>>() {

    override fun execute(callback: (List<PromotionsNotification>) -> Unit) {
        repository.requestNotifications(
            { promotions -> callback(promotions) },
            { }
        )
    }
}
