/*
 * Computes the pixel width of facility cards in a carousel from the screen width. Up to three
 * cards share the screen width minus the margins equally. With more cards, the width lets a whole
 * number of cards plus half a card fit across the screen. make rejects a non-positive minimum
 * width and clamps negative margins to zero before construction.
 */
package br.com.torlalin.cleanversion.home.view

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import br.com.torlalin.cleanversion.home.view.facilities.FacilitiesCarouselAdapter

/**
 * Converts dip to pixels using the current display density, for example 32 dip at density 3 gives
 * 96 px.
 */
fun dipsToPixels(context: Context, dip: Float): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dip, context.resources.displayMetrics
)

class FacilitiesCardWidthCalculator private constructor(
    private val context: Context,
    private val windowManager: WindowManager,
    private val minCardWidthInDip: Float,
    private val marginsTotalInDip: Float
) {
    private val marginsInPixels: Float = dipsToPixels(context, marginsTotalInDip)
    private val minCardWidthInPixels: Double = dipsToPixels(context, minCardWidthInDip).toDouble()
    // The screen width is read once on first use, so later rotation or display changes are not
    // reflected.
    private val screenWidthInPixels: Double by lazy {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        outMetrics.widthPixels.toDouble()
    }

    // For example, with a 1080 px screen and 96 px of margins, 3 cards give (1080 - 96) / 3 = 328
    // px each. Zero cards divide a double by zero and yield infinity.
    fun calculate(numberOfCards: Int): Double =
            if (numberOfCards > 3) calculateUsingMinimumWidth() else calculateUsingDistributedWidth(numberOfCards)

    private fun calculateUsingMinimumWidth(): Double {
        // For example, with a 1080 px screen and a 300 px minimum, 3 whole cards fit, so the width
        // is 1080 / 3.5 ≈ 308.6 px. Margins are not subtracted on this path.
        val numberOfViews = (screenWidthInPixels / minCardWidthInPixels).toInt()
        return screenWidthInPixels * (1 / (numberOfViews + 0.5))
    }

    private fun calculateUsingDistributedWidth(numberOfCards: Int): Double =
            (screenWidthInPixels - marginsInPixels) / numberOfCards

    class InvalidCardWidthException : RuntimeException()

    companion object {
        fun make(context: Context, windowManager: WindowManager, minCardWidthInDip: Float = FacilitiesCarouselAdapter.MINIMUM_FACILITIES_ITEM_WIDTH, marginsTotalInDip: Float = 32f): FacilitiesCardWidthCalculator {

            // A non-positive minimum would make the screen-to-minimum ratio infinite or negative,
            // so it throws here.
            if (minCardWidthInDip <= 0) {
                throw InvalidCardWidthException()
            }

            return FacilitiesCardWidthCalculator(
                context, windowManager, minCardWidthInDip,
                if (marginsTotalInDip < 0) 0f else marginsTotalInDip
            )
        }
    }
}
