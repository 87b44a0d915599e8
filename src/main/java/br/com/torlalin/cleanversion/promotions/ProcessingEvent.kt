/*
 * Pairs activation and cancellation processing with the string resource id of their message.
 */
package br.com.torlalin.cleanversion.promotions

import br.com.torlalin.cleanversion.R

enum class ProcessingEvent(val messageId: Int) {
    ACTIVATION(R.string.promotion_details_message_processing_activation),
    CANCEL(R.string.promotion_details_message_processing_cancellation)
}
