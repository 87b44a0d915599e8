/*
 * Fills a popup dialog builder with a payment report notice. construct always applies the shared
 * header, texts and non-cancelable flag first, then picks one button layout based on whether the
 * device has an email client. With a client, the positive button dismisses and runs
 * sendEmailStrategy while the negative one only dismisses; without one, a single acknowledgement
 * button only dismisses.
 */
package br.com.torlalin.cleanversion.bill.fragment

import android.content.Context
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.base.dialog.builder.DialogDirector
import br.com.torlalin.cleanversion.base.dialog.builder.DialogPopupBuilder
import br.com.torlalin.cleanversion.base.dialog.click.DialogButtonClick
import br.com.torlalin.cleanversion.email.isAnyEmailClientInstalled
import br.com.torlalin.cleanversion.util.mondriancolors.ColorProvider

/**
 * sendEmailStrategy defaults to an empty lambda, so if none is passed the send button just closes
 * the dialog.
 */
class PaymentReportDialogDirector(
    private val context: Context,
    private val sendEmailStrategy: () -> Unit = {}
) : DialogDirector {
    override fun construct(builder: DialogPopupBuilder) {
        setupBasicContent(builder)
        // The email client check runs on every construct call, so the buttons reflect the device
        // state at the moment the dialog is built.
        if (context.isAnyEmailClientInstalled()) setupSendEmailButtons(builder)
        else setupDismissOnlyButton(builder)
    }

    private fun setupBasicContent(builder: DialogPopupBuilder) = builder.run {
        iconHeader(R.drawable.ic_report_payment_clock)
        title(context.getString(R.string.dialog_payment_report_title))
        // Because the dialog is not cancelable, the buttons added afterwards are the intended way
        // to close it.
        cancelable(false)
        colorHeader(ColorProvider.errorColor().provide())
        subTitle(context.getString(R.string.dialog_payment_report_subtitle))
        message(context.getString(R.string.dialog_payment_report_message))
        question("receipts@billing.example")
    }

    private fun setupSendEmailButtons(builder: DialogPopupBuilder) = builder.run {
        positiveButton(
            context.getString(R.string.dialog_payment_report_send_email).toUpperCase(),
            DialogButtonClick.getDefaultDismissClick(sendEmailStrategy)
        )
        negativeButton(
            context.getString(R.string.cancel).toUpperCase(),
            DialogButtonClick.getDefaultDismissClick()
        )
    }

    private fun setupDismissOnlyButton(builder: DialogPopupBuilder) = builder.run {
        positiveButton(
            context.getString(R.string.ok_got_it).toUpperCase(),
            DialogButtonClick.getDefaultDismissClick()
        )
    }
}
