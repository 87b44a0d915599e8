/*
 * Supplies a ViewPager with a fixed count of identical shimmer placeholder pages, which are
 * inflated when the pager asks for them and removed when it drops them. Each page's view also
 * serves as its key object.
 */
package br.com.torlalin.cleanversion.home.carousel.invoice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import br.com.torlalin.cleanversion.R

/**
 * Number of placeholder pages shown while the bills load; the carousel opens on the second.
 */
private const val SHIMMER_PAGES_SIZE = 3

class InvoiceCarouselShimmerAdapter : PagerAdapter() {

    override fun getCount(): Int = SHIMMER_PAGES_SIZE

    /**
     * True only for the exact view that instantiateItem returned, because that view is the page's
     * key.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(container.context)
            .inflate(R.layout.line_view_home_invoice_shimmer, container, false)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
