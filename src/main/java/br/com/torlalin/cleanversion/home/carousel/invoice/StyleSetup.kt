/*
 * Picks one of two fixed looks for an invoice carousel item and maps an item's color definition to
 * the resources that look uses. TestA keeps a white background, takes its status text and stroke
 * colors from the definition, and shows the stroke. TestB takes the definition's gradient
 * background, forces white text and uses a transparent, hidden stroke. currentStyle chooses the
 * object from a cached feature flag, and callers then ask that object for each resource.
 */
package br.com.torlalin.cleanversion.home.carousel.invoice

import android.view.View

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor

sealed class StyleSetup {
    @StyleRes
    abstract fun styleRes(): Int

    @DrawableRes
    abstract fun getBackground(colorDefinition: InvoiceCarouselItemColorDefinition): Int

    @ColorRes
    abstract fun getStatusTextColor(colorDefinition: InvoiceCarouselItemColorDefinition): Int

    @ColorRes
    abstract fun strokeColor(colorDefinition: InvoiceCarouselItemColorDefinition): Int

    /**
     * Returns a View visibility constant, not a resource id.
     */
    abstract fun strokeVisibility(): Int

    object TestA: StyleSetup() {
        override fun styleRes(): Int {
            return R.style.HomeInvoiceCarousel_Item_TestA
        }

        override fun strokeVisibility(): Int {
            return View.VISIBLE
        }

        override fun getBackground(colorDefinition: InvoiceCarouselItemColorDefinition): Int {
            return R.color.white
        }

        override fun getStatusTextColor(colorDefinition: InvoiceCarouselItemColorDefinition): Int {
            return colorDefinition.statusTextColor
        }

        override fun strokeColor(colorDefinition: InvoiceCarouselItemColorDefinition): Int {
            return colorDefinition.detailStrokeColor
        }
    }

    object TestB: StyleSetup() {

        override fun styleRes(): Int {
            return R.style.HomeInvoiceCarousel_Item_TestB
        }

        override fun strokeVisibility(): Int {
            return View.GONE
        }

        override fun getBackground(colorDefinition: InvoiceCarouselItemColorDefinition): Int {
            return colorDefinition.gradientBackground
        }

        override fun getStatusTextColor(colorDefinition: InvoiceCarouselItemColorDefinition): Int {
            return R.color.white
        }

        override fun strokeColor(colorDefinition: InvoiceCarouselItemColorDefinition): Int {
            return R.color.transparent
        }
    }

    companion object {
        /**
         * Reads the cached flag on every call: true gives TestA, false gives TestB.
         */
        fun currentStyle(): StyleSetup {
            val cachedFlag =
                FeatureFlagInteractor.getInstance().getCachedFlag("home.invoice.carousel.test.a.android")
            return if (cachedFlag) TestA else TestB
        }
    }
}
