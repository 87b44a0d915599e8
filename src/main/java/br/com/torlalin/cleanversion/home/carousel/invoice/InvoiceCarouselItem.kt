/*
 * Describes what one invoice card in the carousel shows, its two optional buttons, and a hook that
 * can change the inflated card view after binding.
 */
package br.com.torlalin.cleanversion.home.carousel.invoice

import android.view.View

interface InvoiceCarouselItem {

    fun month(): CharSequence?

    fun price(): Double

    fun status(): InvoiceCarouselItemColorDefinition

    fun statusMessage(): CharSequence?

    fun invoiceAdditionalMessage(): CharSequence?

    fun optionLeft(): InvoiceItemOption?

    fun optionRight(): InvoiceItemOption?

    fun setupVisibleItems(view: View)
}
