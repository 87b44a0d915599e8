/*
 * Exposes a ready AlertDialog for implementers to supply.
 */
package br.com.torlalin.cleanversion.base.dialog.builder

import androidx.appcompat.app.AlertDialog

interface DialogProvider {
    val dialog: AlertDialog
}
