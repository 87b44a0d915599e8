/*
 * Fills a DialogPopupBuilder with a processing notice for one promotion, using its name as title,
 * its formatted price as subtitle and a message resolved from messageId. The popup is set
 * non-cancelable and has a single OK button whose click wraps confirmAction.
 */
package br.com.torlalin.cleanversion.promotions.details

import android.content.Context
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.base.dialog.builder.DialogDirector
import br.com.torlalin.cleanversion.base.dialog.builder.DialogPopupBuilder
import br.com.torlalin.cleanversion.base.dialog.click.DialogButtonClick
import br.com.torlalin.cleanversion.promotions.domain.Promotion
import kotlin.jvm.JvmSuppressWildcards

/**
 * Keeps wildcard types out of the Java signatures, such as the one for the function-typed
 * confirmAction parameter.
 */
@JvmSuppressWildcards
class PromotionProcessingDialogDirector(
    private val context: Context,
    private val promotion: Promotion,
    private val messageId: Int,
    private val confirmAction: () -> Unit = {}
) : DialogDirector {
    override fun construct(builder: DialogPopupBuilder) {
        builder
            .iconHeader(R.drawable.ic_promotion_processing_layered)
            .title(promotion.name)
            .subTitle(promotion.formattedPrice)
            .message(context.getString(messageId))
            .colorHeader(R.color.colorBlueDeFrance)
            .cancelable(false)
            .negativeButton(context.getString(R.string.dialog_ok), DialogButtonClick.getDefaultDismissClick(confirmAction) )
    }
}
