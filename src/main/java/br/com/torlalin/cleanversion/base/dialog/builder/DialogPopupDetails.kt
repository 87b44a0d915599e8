/*
 * Mutable holder for the settings a dialog popup carries, grouped as header, body and buttons.
 */
package br.com.torlalin.cleanversion.base.dialog.builder

import android.text.Spannable
import android.text.SpannableString
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import br.com.torlalin.cleanversion.base.dialog.click.DialogActionClick

/**
 * Defaults give an empty title, subtitle, question and message, zero resource ids, a cancelable
 * dialog and a no-op show listener, so unset fields do not start as null.
 */
data class DialogPopupDetails(
    // Header
    var title: String? = "",
    var subTitle: String? = "",
    @DrawableRes var iconHeader: Int = 0,
    @ColorRes var colorHeader: Int = 0,
    // Body
    var message: Spannable? = SpannableString(""),
    var cancelable: Boolean = true,
    var question: String? = "",
    // Buttons
    var positiveAction: DialogActionClick = DialogActionClick(),
    var negativeAction: DialogActionClick = DialogActionClick(),
    var neutralAction: DialogActionClick = DialogActionClick(),

    var showListener: (() -> Unit) = {}
)
