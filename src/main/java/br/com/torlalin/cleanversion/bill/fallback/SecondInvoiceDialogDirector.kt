/*
 * Fills a DialogPopupBuilder for the second-invoice flow. construct sets the shared title,
 * subtitle, header colour and icon, then passes the same builder to the variant's
 * complementConstruction for its message and buttons. The three variants confirm the email
 * address, report a successful send and report a failed send. Each takes caller lambdas that are
 * wrapped with DialogButtonClick.getDefaultDismissClick and attached to the matching button.
 */
package br.com.torlalin.cleanversion.bill.fallback

import android.content.Context
import android.text.SpannableStringBuilder

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.base.dialog.builder.DialogDirector
import br.com.torlalin.cleanversion.base.dialog.builder.DialogPopupBuilder
import br.com.torlalin.cleanversion.base.dialog.click.DialogButtonClick
import br.com.torlalin.cleanversion.util.toBold

sealed class SecondInvoiceDialogDirector(
    protected val context: Context
) : DialogDirector {

    /**
     * The header is filled first and the variant hook runs last, so every variant shares the same
     * title, subtitle, colour and icon.
     */
    override fun construct(builder: DialogPopupBuilder) {
        builder.title(title = context.getString(R.string.warning_invoice_three_business_days))
        builder.subTitle(subTitle = context.getString(R.string.warning_invoice_payment_message))
        builder.colorHeader(colorHeader = R.color.colorBlueDeFrance)
        builder.iconHeader(iconHeader = R.drawable.ic_pagar_2a_via_gd)
        complementConstruction(builder)
    }

    /**
     * Hook for each variant to add its message and buttons; construct calls it after the header is
     * set.
     */
    abstract fun complementConstruction(builder: DialogPopupBuilder)

    /**
     * Asks the user to confirm the destination address, with cancel, change-email and send
     * buttons, each bound to its own block.
     */
    class EmailConfirmation(
        context: Context,
        private val email: String,
        private val cancelBlock: () -> Unit,
        private val changeEmailBlock: () -> Unit,
        private val confirmBlock: () -> Unit
    ) : SecondInvoiceDialogDirector(context) {

        override fun complementConstruction(builder: DialogPopupBuilder) {
            builder.message(message = makeMessage())
            // toUpperCase() with no argument uses the default locale; only the cancel caption is
            // upper-cased here, and the other two captions are used as stored.
            builder.negativeButton(
                negativeButtonCaption = context.getString(R.string.cancel).toUpperCase(),
                negativeButtonClick = DialogButtonClick.getDefaultDismissClick(cancelBlock)
            )
            builder.neutralButton(
                neutralButtonCaption = context.getString(R.string.second_invoice_confirmation_change_email),
                neutralButtonClick = DialogButtonClick.getDefaultDismissClick(changeEmailBlock)
            )
            builder.positiveButton(
                positiveButtonCaption = context.getString(R.string.second_invoice_confirmation_send_email),
                positiveButtonClick = DialogButtonClick.getDefaultDismissClick(confirmBlock)
            )
        }

        private fun makeMessage() = SpannableStringBuilder()
            .append(context.getString(R.string.warning_invoice_confirmation))
            .append(" ")
            .append(email.toBold())
            .append("?")
    }

    /**
     * Reports that the copy was sent to the given address; a single OK button is bound to okBlock.
     */
    class SendSuccess(
        context: Context,
        private val email: String,
        private val okBlock: () -> Unit
    ) : SecondInvoiceDialogDirector(context) {

        override fun complementConstruction(builder: DialogPopupBuilder) {
            builder.message(message = makeMessage())
            builder.positiveButton(
                positiveButtonCaption = context.getString(R.string.ok_got_it).toUpperCase(),
                positiveButtonClick = DialogButtonClick.getDefaultDismissClick(okBlock)
            )
        }

        /**
         * Message text, a space, then the bolded address; unlike the confirmation, no "?" is
         * added.
         */
        private fun makeMessage() = SpannableStringBuilder()
            .append(context.getString(R.string.second_invoice_copy_sent_to_message))
            .append(" ")
            .append(email.toBold())
    }

    /**
     * Takes no email, so its message is the same for every failure; it has cancel and try-again
     * buttons and no neutral button.
     */
    class SendError(
        context: Context,
        private val cancelBlock: () -> Unit,
        private val tryAgainBlock: () -> Unit
    ) : SecondInvoiceDialogDirector(context) {

        override fun complementConstruction(builder: DialogPopupBuilder) {
            builder.message(message = makeMessage())
            builder.negativeButton(
                negativeButtonCaption = context.getString(R.string.cancel).toUpperCase(),
                negativeButtonClick = DialogButtonClick.getDefaultDismissClick(cancelBlock)
            )
            builder.positiveButton(
                positiveButtonCaption = context.getString(R.string.try_again).toUpperCase(),
                positiveButtonClick = DialogButtonClick.getDefaultDismissClick(tryAgainBlock)
            )
        }

        /**
         * A bolded apology line, a newline, then the try-again-later text, so the message shows as
         * two lines.
         */
        private fun makeMessage() = SpannableStringBuilder()
            .append(context.getString(R.string.second_invoice_confirmation_oops).toBold())
            .append("\n")
            .append(context.getString(R.string.second_invoice_confirmation_try_again_later))
    }
}
