/*
 * Shows a total and a used amount as caller-formatted text and fills a progress bar by a
 * percentage. Each setter finds its child by id after inflation.
 */
package br.com.torlalin.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import br.com.ecommerce.ui.R

class ConsumptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_consumption, this, true)
    }

    fun setTotalData(total: String) {
        findViewById<TextView>(R.id.text_total_data).text = total
    }

    fun setUsedData(used: String) {
        findViewById<TextView>(R.id.text_used_data).text = used
    }

    /**
     * The bar animates from its current value to percent rather than jumping.
     */
    fun setProgress(percent: Int) {
        findViewById<CustomProgressBar>(R.id.progress_bar).setProgressWithAnimation(percent)
    }

}
