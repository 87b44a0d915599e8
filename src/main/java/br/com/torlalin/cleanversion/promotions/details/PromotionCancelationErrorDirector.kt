/*
 * Fills a DialogPopupBuilder for the error shown when cancelling a promotion fails. It names the
 * promotion and its formatted price and offers a retry: the positive button is built by
 * getDefaultDismissClick from tryAgainAction, and the negative one only dismisses.
 */
package br.com.torlalin.cleanversion.promotions.details

import android.content.Context

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.base.dialog.builder.DialogDirector
import br.com.torlalin.cleanversion.base.dialog.builder.DialogPopupBuilder
import br.com.torlalin.cleanversion.base.dialog.click.DialogButtonClick
import br.com.torlalin.cleanversion.promotions.domain.Promotion
import br.com.torlalin.cleanversion.util.mondriancolors.ColorProvider

@JvmSuppressWildcards
class PromotionCancelationErrorDirector(
    private val context: Context,
    private val promotion: Promotion,
    private val message: String?,
    private val tryAgainAction: () -> Unit = {}
) : DialogDirector {

    override fun construct(builder: DialogPopupBuilder) {
        // Unlike the other cancellation dialogs, this header colour comes from ColorProvider's
        // error colour rather than a colour resource.
        builder.iconHeader(R.drawable.ic_cancel_promotions_dialog_error)
            .title(promotion.name)
            .subTitle(promotion.formattedPrice)
            .message(getMessage())
            .colorHeader(ColorProvider.errorColor().provide())
            .cancelable(false)
            .negativeButton(
                context.getString(R.string.promotion_details_error_alert_cancel),
                DialogButtonClick.dismissButtonClick
            )
            .positiveButton(
                context.getString(R.string.promotion_details_error_alert_try_again),
                DialogButtonClick.getDefaultDismissClick(tryAgainAction)
            )
    }

    // Both null and an empty string fall back to the generic error string, so passing "" never
    // leaves the message area empty.
    private fun getMessage() = if (message.isNullOrEmpty()) {
        context.getString(R.string.promotion_details_error_alert_message)
    } else {
        message
    }
}
