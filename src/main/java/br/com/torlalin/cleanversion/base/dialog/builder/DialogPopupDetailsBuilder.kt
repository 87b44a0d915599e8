/*
 * Builds an AlertDialog by collecting settings into one DialogPopupDetails instance and passing it
 * to AlertDialogPopup in buildDialog. Every setter writes one field and returns the same builder,
 * so calls chain in any order, and a later call for the same field replaces the earlier value. The
 * details object is never reset, so calling buildDialog again reuses all settings gathered so far.
 */
package br.com.torlalin.cleanversion.base.dialog.builder

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import androidx.appcompat.app.AlertDialog
import br.com.torlalin.cleanversion.base.dialog.AlertDialogPopup
import br.com.torlalin.cleanversion.base.dialog.click.DialogButtonClick

class DialogPopupDetailsBuilder : DialogPopupBuilder {

    /**
     * Single state shared by all setters; it starts with the defaults of DialogPopupDetails, so
     * fields never set keep those values.
     */
    private var dialogDetails = DialogPopupDetails()

    //region =============================== Header
    override fun title(title: String?): DialogPopupBuilder {
        dialogDetails.title = title
        return this
    }

    override fun subTitle(subTitle: String?): DialogPopupBuilder {
        dialogDetails.subTitle = subTitle
        return this
    }

    override fun iconHeader(iconHeader: Int): DialogPopupBuilder {
        dialogDetails.iconHeader = iconHeader
        return this
    }

    override fun colorHeader(colorHeader: Int): DialogPopupBuilder {
        dialogDetails.colorHeader = colorHeader
        return this
    }
    // endregion

    //region =============================== Body
    override fun cancelable(cancelable: Boolean): DialogPopupBuilder {
        dialogDetails.cancelable = cancelable
        return this
    }

    override fun message(message: String?): DialogPopupBuilder {
        // Wraps the plain text so the field holds a Spannable or null, whichever overload was used.
        dialogDetails.message = message?.let { SpannableString(it) }
        return this
    }

    override fun message(message: Spannable?): DialogPopupBuilder {
        // Stores the Spannable as given, null included, which replaces the empty default message.
        dialogDetails.message = message
        return this
    }

    override fun question(question: String?): DialogPopupBuilder {
        dialogDetails.question = question
        return this
    }
    // endregion

    //region =============================== Footer
    override fun positiveButton(
        positiveButtonCaption: String?,
        positiveButtonClick: DialogButtonClick
    ): DialogPopupBuilder {
        // Updates the existing positive DialogActionClick in place rather than replacing it; the
        // neutral and negative buttons work the same way.
        dialogDetails.positiveAction.setupTextAndClick(positiveButtonCaption, positiveButtonClick)
        return this
    }

    override fun neutralButton(
        neutralButtonCaption: String?,
        neutralButtonClick: DialogButtonClick
    ): DialogPopupBuilder {
        dialogDetails.neutralAction.setupTextAndClick(neutralButtonCaption, neutralButtonClick)
        return this
    }

    override fun negativeButton(
        negativeButtonCaption: String?,
        negativeButtonClick: DialogButtonClick
    ): DialogPopupBuilder {
        dialogDetails.negativeAction.setupTextAndClick(negativeButtonCaption, negativeButtonClick)
        return this
    }
    // endregion Footer
    override fun showListener(listener: () -> Unit): DialogPopupBuilder {
        // Replaces the no-op default; only the latest listener is kept.
        dialogDetails.showListener = listener
        return this
    }

    /**
     * A new AlertDialogPopup is made on every call, and each one is given the same details object.
     */
    override fun buildDialog(context: Context): AlertDialog =
        AlertDialogPopup(context).create(dialogDetails)

}
