/*
 * Turns an Appboy feed card into one display string, with the fields chosen by the card's type.
 */
package br.com.torlalin.cleanversion.util

import com.appboy.enums.CardType
import com.appboy.models.cards.CaptionedImageCard
import com.appboy.models.cards.Card
import com.appboy.models.cards.ShortNewsCard
import com.appboy.models.cards.TextAnnouncementCard

class AppBoyCardUtils {

    companion object {

        /**
         * Banner cards yield only their URL; captioned image, text announcement and short news
         * cards yield title, description and url joined by "|"; any other type yields an empty
         * string.
         */
        @JvmStatic
        fun formatCardOutput(card: Card): String = when (card.cardType) {
            CardType.BANNER -> card.url
            CardType.CAPTIONED_IMAGE -> {
                // The smart cast lets the subtype's title and description be read.
                card as CaptionedImageCard
                "${card.title}|${card.description}|${card.url}"
            }
            CardType.TEXT_ANNOUNCEMENT -> {
                card as TextAnnouncementCard
                "${card.title}|${card.description}|${card.url}"
            }
            CardType.SHORT_NEWS -> {
                card as ShortNewsCard
                "${card.title}|${card.description}|${card.url}"
            }
            else -> ""
        }
    }
}
