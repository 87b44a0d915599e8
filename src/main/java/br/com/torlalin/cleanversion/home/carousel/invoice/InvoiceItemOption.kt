/*
 * A card button's label and the action to run with an Activity.
 */
package br.com.torlalin.cleanversion.home.carousel.invoice

import android.app.Activity

data class InvoiceItemOption(
    val title: String,
    val execution: (Activity) -> Unit
)
