/*
 * Maps each invoice status to a card background drawable, a status text color and a stroke color;
 * RED and PURPLE share both colors and differ only in background.
 */
package br.com.torlalin.cleanversion.home.carousel.invoice

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import br.com.torlalin.cleanversion.R

enum class InvoiceCarouselItemColorDefinition(
    @DrawableRes val gradientBackground: Int,
    @ColorRes val statusTextColor: Int,
    @ColorRes val detailStrokeColor: Int
) {
    RED(
        R.drawable.bill_graph_red_gradient,
        R.color.lava,
        R.color.lava
    ),
    PURPLE(
        R.drawable.gradient_bill_overdue,
        R.color.lava,
        R.color.lava
    ),
    GREEN(
        R.drawable.bill_graph_green_gradient,
        R.color.jade,
        R.color.jade
    ),
    /**
     * BLUE is the only entry whose status text color differs from its stroke color.
     */
    BLUE(
        R.drawable.bill_graph_blue_gradient,
        R.color.color_gray_outer_space,
        R.color.green_blue
    )
}
