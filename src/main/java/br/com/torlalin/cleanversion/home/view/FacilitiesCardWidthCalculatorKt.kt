@file:JvmName("FacilitiesCardWidthCalculatorKt")

package br.com.torlalin.cleanversion.home.view

import android.content.Context
import android.util.TypedValue

/**
 * Scales by device density, e.g. 32 dip at density 3.0 gives 96 px.
 */
fun dipsToPixels(context: Context, dip: Float): Float = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dip, context.resources.displayMetrics
)
