/*
 * Turns promotion data records into immutable notifications, keeping only records that report
 * themselves valid and replacing missing text fields with empty strings.
 */
package br.com.torlalin.cleanversion.home.models.promotions

import br.com.torlalin.cleanversion.promotions.domain.PromotionNotificationData

data class SimplePromotionsNotification(
    override val title: String,
    override val notificationMessage: String,
    override val snCode: String
) : PromotionsNotification {

    companion object {

        fun allFromValids(response: List<PromotionNotificationData>?): List<SimplePromotionsNotification> {
            // A null response gives an empty list instead of failing.
            if (response == null) return emptyList()

            // Filtering before mapping keeps the input order, so three records with one invalid
            // give two notifications.
            return response.filter { it.isValid }.map { from(it) }
        }

        /**
         * Maps a single record without checking validity.
         */
        fun from(data: PromotionNotificationData): SimplePromotionsNotification {
            return SimplePromotionsNotification(
                title = data.title.orEmpty(),
                notificationMessage = data.message.orEmpty(),
                snCode = data.snCode.orEmpty()
            )
        }
    }
}
