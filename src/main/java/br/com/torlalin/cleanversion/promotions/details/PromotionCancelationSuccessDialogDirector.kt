/*
 * Fills a DialogPopupBuilder for the confirmation shown after a promotion is cancelled. It puts
 * the promotion's title over a fixed success message and adds one button, built by
 * getDefaultDismissClick from confirmAction.
 */
package br.com.torlalin.cleanversion.promotions.details

import android.content.Context

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.base.dialog.builder.DialogDirector
import br.com.torlalin.cleanversion.base.dialog.builder.DialogPopupBuilder
import br.com.torlalin.cleanversion.base.dialog.click.DialogButtonClick
import br.com.torlalin.cleanversion.promotions.domain.Promotion

@JvmSuppressWildcards
class PromotionCancelationSuccessDialogDirector(
    private val context: Context,
    private val promotion: Promotion,
    private val confirmAction: () -> Unit = {}
) : DialogDirector {

    override fun construct(builder: DialogPopupBuilder) {
        // Only a negative button is added and cancelable is false, so that button is the only way
        // out. Its label is upper-cased with the device's default locale.
        builder.iconHeader(R.drawable.ic_dialog_promotion_cancelation_info_orange)
            .title(promotion.title)
            .message(context.getString(R.string.sale_cancelation_success_message_alert))
            .colorHeader(R.color.colorBlueDeFrance)
            .cancelable(false)
            .negativeButton(
                context.getString(R.string.sale_cancelation_button_go_to_home).toUpperCase(),
                DialogButtonClick.getDefaultDismissClick(confirmAction)
            )
    }
}
