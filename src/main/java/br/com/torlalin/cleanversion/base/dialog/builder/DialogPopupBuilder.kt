/*
 * Fluent contract for describing a dialog piece by piece and then producing an AlertDialog from a
 * Context. Each setter returns the builder so calls can be chained, and buildDialog is the final
 * step that turns the collected settings into the dialog.
 */
package br.com.torlalin.cleanversion.base.dialog.builder

import android.content.Context
import android.text.Spannable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import br.com.torlalin.cleanversion.base.dialog.click.DialogButtonClick

interface DialogPopupBuilder {
    fun title(title: String?): DialogPopupBuilder
    fun subTitle(subTitle: String?): DialogPopupBuilder
    fun iconHeader(@DrawableRes iconHeader: Int): DialogPopupBuilder
    fun colorHeader(@ColorRes colorHeader: Int): DialogPopupBuilder
    fun cancelable(cancelable: Boolean): DialogPopupBuilder
    fun message(message: String?): DialogPopupBuilder
    /**
     * Overload for styled text, beside the plain String form above.
     */
    fun message(message: Spannable?): DialogPopupBuilder
    fun question(question: String?): DialogPopupBuilder
    /**
     * Each button takes its caption together with the handler for that button.
     */
    fun positiveButton(positiveButtonCaption: String?, positiveButtonClick: DialogButtonClick): DialogPopupBuilder
    fun neutralButton(neutralButtonCaption: String?, neutralButtonClick: DialogButtonClick): DialogPopupBuilder
    fun negativeButton(negativeButtonCaption: String?, negativeButtonClick: DialogButtonClick): DialogPopupBuilder
    fun showListener(listener: () -> Unit): DialogPopupBuilder
    fun buildDialog(context: Context): AlertDialog
}
