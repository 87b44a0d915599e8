/*
 * Fills a DialogPopupBuilder with a fixed, non-cancelable error dialog: an error icon and
 * error-coloured header, a title and message from string resources, and two buttons. A caller
 * hands a builder to construct, and the builder shows the dialog. The only part that varies is
 * confirmAction, which is attached to the positive button alone.
 */
package br.com.torlalin.cleanversion.home.view

import android.content.Context

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.base.dialog.builder.DialogDirector
import br.com.torlalin.cleanversion.base.dialog.builder.DialogPopupBuilder
import br.com.torlalin.cleanversion.base.dialog.click.DialogButtonClick
import br.com.torlalin.cleanversion.util.mondriancolors.ColorProvider

class PackageErrorDialogDirector(
      private val context: Context,
      private val confirmAction: () -> Unit = {}
) : DialogDirector {

      override fun construct(builder: DialogPopupBuilder) {
            builder.iconHeader(R.drawable.ic_error_package_dialog)
                  .title(context.getString(R.string.automaticdebit_dialog_load_title))
                  .message(context.getString(R.string.cv_package_error_dialog_message))
                  .colorHeader(ColorProvider.errorColor().provide())
                  .cancelable(false)
                  .negativeButton(
                        context.getString(R.string.ok_i_got_it_uppercase),
                        DialogButtonClick.dismissButtonClick
                  )
                  .positiveButton(
                        context.getString(R.string.trustfulreactivation_see_bill),
                        DialogButtonClick.getDefaultDismissClick(confirmAction)
                  )
      }
}
