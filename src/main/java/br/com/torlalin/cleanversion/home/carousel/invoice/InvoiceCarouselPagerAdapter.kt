/*
 * Pager adapter that inflates one invoice card page per item, themed by a style read at creation,
 * and fills it from an InvoiceCarouselItem. Items are replaced as a whole through updateItems,
 * which triggers a full refresh. Card buttons don't run their action themselves; they hand the
 * option's Activity callback to onCardClick, so the host decides which Activity runs it. Each page
 * view is also its own key object, added in instantiateItem and removed in destroyItem.
 */
package br.com.torlalin.cleanversion.home.carousel.invoice

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.bill.negotitation.BRLCurrencyView

class InvoiceCarouselPagerAdapter

    /**
     * The constructor is private, so instances come from create, which reads
     * StyleSetup.currentStyle() once and keeps it for every page this adapter builds.
     */
    private constructor(
        private val styleSetup: StyleSetup,
        private val onCardClick: (
            execution: (Activity) -> Unit
        ) -> Unit = {}
    ) : PagerAdapter() {

    companion object {
        fun create(onCardClick: (execution: (Activity) -> Unit) -> Unit): InvoiceCarouselPagerAdapter {
            return InvoiceCarouselPagerAdapter(
                styleSetup = StyleSetup.currentStyle(),
                onCardClick = onCardClick
            )
        }
    }

    var items: List<InvoiceCarouselItem> = emptyList()

    fun updateItems(items: List<InvoiceCarouselItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getCount(): Int = items.size

    // instantiateItem returns the page view itself as its key, so identity between view and key is
    // enough here.
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val themedContext = ContextThemeWrapper(container.context, styleSetup.styleRes())
        val inflater = LayoutInflater.from(themedContext)
        // Inflated without attaching, then added explicitly, because instantiateItem must place
        // the page in the container itself.
        val view = inflater.inflate(R.layout.line_view_home_invoice, container, false)
        container.addView(view)
        bind(view, items[position])
        return view
    }

    private fun bind(view: View, item: InvoiceCarouselItem) {
        view.findViewById<TextView>(R.id.text_title).text = item.month()
        view.findViewById<TextView>(R.id.text_notes).text = item.invoiceAdditionalMessage()
        view.findViewById<BRLCurrencyView>(R.id.view_price).format(item.price())
        view.findViewById<TextView>(R.id.text_status).setTextColor(
            view.resources.getColor(styleSetup.getStatusTextColor(item.status()))
        )

        view.findViewById<View>(R.id.view_stroke).visibility = styleSetup.strokeVisibility()
        view.findViewById<View>(R.id.view_stroke).setBackgroundResource(styleSetup.strokeColor(item.status()))
        view.findViewById<ConstraintLayout>(R.id.container).setBackgroundResource(styleSetup.getBackground(item.status()))
        view.findViewById<TextView>(R.id.text_status).text = item.statusMessage()

        // A null option leaves the button as the layout defines it; nothing here hides it.
        item.optionLeft()?.let {
            activateButton(view.findViewById(R.id.button_option_left), it)
        }
        item.optionRight()?.let {
            activateButton(view.findViewById(R.id.button_option_right), it)
        }

        // Runs last so an item's own visibility changes override anything bind set above.
        item.setupVisibleItems(view)
    }

    private fun activateButton(button: Button, option: InvoiceItemOption) {
        button.visibility = View.VISIBLE
        button.text = option.title
        // For example, OverdueAdapter's pay-now action is passed on, and it only runs once the
        // host calls it with an Activity.
        button.setOnClickListener { onCardClick(option.execution) }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
