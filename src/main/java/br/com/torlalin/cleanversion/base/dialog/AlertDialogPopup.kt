/*
 * Builds an AlertDialog from a DialogPopupDetails by filling one inflated layout with header,
 * message and button content. The layout is inflated lazily once and reused. create detaches it
 * from any previous parent and wraps it in a new dialog. It then wires the views, the show
 * listener, cancelability and a transparent window background. The newest dialog is kept and
 * exposed through the dialog property, which fails until create has run. Button clicks pass this
 * provider to each action's handleClick.
 */
package br.com.torlalin.cleanversion.base.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.base.dialog.builder.DialogPopupDetails
import br.com.torlalin.cleanversion.base.dialog.builder.DialogProvider
import br.com.torlalin.cleanversion.base.dialog.views.DialogButtonsView
import br.com.torlalin.cleanversion.base.dialog.views.DialogMessageView
import br.com.torlalin.cleanversion.base.dialog.views.DialogPopupHeaderView

class AlertDialogPopup(private val context: Context) : DialogProvider {

    /**
     * Inflated with a null root, so layout params on the root element are not applied. One
     * instance serves every dialog this object builds.
     */
    private val dialogView: View by lazy { LayoutInflater.from( context ).inflate( R.layout.popup_fragment_dialog, null ) }
    private var alertDialog: AlertDialog? = null

    fun create( dialogDetails: DialogPopupDetails ): AlertDialog {
        ( dialogView.parent as? ViewGroup )?.removeView( dialogView )
        alertDialog = AlertDialog.Builder( context ).setView( dialogView ).create()
        setupViews( dialogDetails )
        setupOnShowListener( dialogDetails )
        setupIfCancelable( dialogDetails )
        setupBackground()
        return alertDialog!!
    }

    private fun setupIfCancelable( dialogDetails: DialogPopupDetails ) { alertDialog?.setCancelable( dialogDetails.cancelable ) }

    private fun setupBackground() { alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }

    private fun setupOnShowListener( dialogDetails: DialogPopupDetails ) {
        // The lambda calls showListener every time the dialog is shown, not once at creation.
        alertDialog?.setOnShowListener { dialogDetails.showListener() }
    }

    private fun setupViews( dialogDetails: DialogPopupDetails ){
        setupHeaders(dialogDetails)
        setupMessages(dialogDetails)
        setupButtons(dialogDetails)
    }


    private fun setupHeaders(dialogDetails: DialogPopupDetails) {
        dialogView.findViewById<DialogPopupHeaderView>( R.id.popup_view ).setTitle( dialogDetails.title )
        dialogView.findViewById<DialogPopupHeaderView>( R.id.popup_view ).setSubTitle( dialogDetails.subTitle )
        dialogView.findViewById<DialogPopupHeaderView>( R.id.popup_view ).setHeaderColor( dialogDetails.colorHeader )
        dialogView.findViewById<DialogPopupHeaderView>( R.id.popup_view ).setHeaderIcon( dialogDetails.iconHeader )
    }

    private fun setupMessages(dialogDetails: DialogPopupDetails) {
        dialogView.findViewById<DialogMessageView>( R.id.popup_message ).setMessage( dialogDetails.message )
        dialogView.findViewById<DialogMessageView>( R.id.popup_message ).setQuestion( dialogDetails.question )
    }

    private fun setupButtons(dialogDetails: DialogPopupDetails) {
        // Each callback passes this popup, which lets the action reach the current dialog through
        // the DialogProvider property.
        dialogView.findViewById<DialogButtonsView>( R.id.popup_buttons ).setNegativeButton( dialogDetails.negativeAction.text ) { dialogDetails.negativeAction.handleClick( this ) }
        dialogView.findViewById<DialogButtonsView>( R.id.popup_buttons ).setNeutralButton( dialogDetails.neutralAction.text ) { dialogDetails.neutralAction.handleClick( this ) }
        dialogView.findViewById<DialogButtonsView>( R.id.popup_buttons ).setPositiveButton( dialogDetails.positiveAction.text ) { dialogDetails.positiveAction.handleClick( this ) }
    }

    /**
     * Throws NullPointerException if read before create.
     */
    override val dialog: AlertDialog
        get() = alertDialog!!

    companion object {

        @JvmStatic fun newInstance( context: Context ) : AlertDialogPopup {
            return AlertDialogPopup( context )
        }

    }
}
