/*
 * Carousel states: loading, or loaded cards with a selected index defaulting to 0.
 */
package br.com.torlalin.cleanversion.home.carousel.invoice

sealed class ViewState {
    object LoadingStart : ViewState()
    data class CardsLoaded(val currentIndex: Int = 0, val cards: List<InvoiceCarouselItem>) :
        ViewState()
}
