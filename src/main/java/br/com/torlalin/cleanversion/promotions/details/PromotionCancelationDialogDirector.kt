/*
 * Fills a DialogPopupBuilder for the prompt shown before a promotion is cancelled. construct sets
 * the header icon and colour, takes the title and message from the promotion, and adds a question
 * plus two buttons.
 */
package br.com.torlalin.cleanversion.promotions.details

import android.content.Context

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.base.dialog.builder.DialogDirector
import br.com.torlalin.cleanversion.base.dialog.builder.DialogPopupBuilder
import br.com.torlalin.cleanversion.base.dialog.click.DialogButtonClick
import br.com.torlalin.cleanversion.promotions.domain.Promotion

@JvmSuppressWildcards
class PromotionCancelationDialogDirector(
    private val context: Context,
    private val promotion: Promotion,
    private val confirmAction: () -> Unit = {}
) : DialogDirector {

    override fun construct(builder: DialogPopupBuilder) {
        // The dialog is not cancelable, so it closes only through a button. The negative button
        // only dismisses, while the positive one is built by getDefaultDismissClick from
        // confirmAction.
        builder.iconHeader(R.drawable.ic_dialog_promotion_cancelation_info_orange)
            .title(promotion.title)
            .message(promotion.message)
            .colorHeader(R.color.colorBlueDeFrance)
            .cancelable(false)
            .question(context.getString(R.string.promotion_details_fragment_alert_question))
            .negativeButton(
                context.getString(R.string.promotion_details_fragment_alert_cancel_renovation),
                DialogButtonClick.dismissButtonClick
            )
            .positiveButton(
                context.getString(R.string.promotion_details_fragment_alert_ok_got_it),
                DialogButtonClick.getDefaultDismissClick(confirmAction)
            )
    }
}
