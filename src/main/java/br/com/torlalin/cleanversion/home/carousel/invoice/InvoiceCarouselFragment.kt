/*
 * Shows the home invoice carousel in a ViewPager driven by InvoiceCarouselViewModel. Once the
 * activity exists, the fragment registers the view model as a lifecycle observer, subscribes to
 * its view states and shows shimmer placeholders. A LoadingStart state brings the shimmers back. A
 * CardsLoaded state swaps in a pager adapter holding the cards, or hides the whole card when the
 * list is empty.
 */
package br.com.torlalin.cleanversion.home.carousel.invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig
import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.home.fragments.BaseHomeCardFragment
import br.com.torlalin.cleanversion.home.view.dipsToPixels
import kotlinx.android.synthetic.main.fragment_home_invoice_carousel.*
import org.koin.android.viewmodel.ext.android.viewModel

class InvoiceCarouselFragment : BaseHomeCardFragment()  {

    private val viewModel by viewModel<InvoiceCarouselViewModel>()

    override fun setCardTag() {
        tag = "INVOICE_CAROUSEL_FRAGMENT"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home_invoice_carousel, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        lifecycle.addObserver(viewModel)

        viewModel.observeViewState(this, Observer { applyViewState(it) })
        val appContext = CleanVersionApplicationConfig.getApplicationContext()
        // Converts 16 dp to pixels for the gap between pages.
        view_pager.pageMargin = dipsToPixels(appContext, 16F).toInt()

        displayShimmers()
    }

    private fun applyViewState(viewState: ViewState) {
        // Any other state is ignored and leaves the current adapter in place.
        if(viewState is ViewState.LoadingStart) {
            displayShimmers()
        } else if(viewState is ViewState.CardsLoaded) {
            updateContent(viewState.currentIndex, viewState.cards)
        }
    }

    private fun updateContent(currentIndex : Int, cards: List<InvoiceCarouselItem>) {
        if(cards.isNotEmpty()) {
            view?.visibility = View.VISIBLE
            // Builds a new adapter on every load; card actions run with the host activity and are
            // skipped while the fragment has none.
            val adapter = InvoiceCarouselPagerAdapter.create { cardExecution ->
                activity?.let { cardExecution.invoke(it) }
            }
            view_pager.adapter = adapter
            adapter.updateItems(cards)
            // Sets the page index after the items are supplied, so the pager has that page to
            // select.
            view_pager.currentItem = currentIndex
        } else {
            view?.visibility = View.GONE
        }
    }

    private fun displayShimmers() {
        val adapter = InvoiceCarouselShimmerAdapter()
        view_pager.adapter = adapter
        view_pager.currentItem = 1
    }
}
