/*
 * Pairs an option's title with the action run when it is tapped.
 */
package br.com.torlalin.cleanversion.views.bottom.sheet

data class BottomSheetOption(
    val title: CharSequence?,
    val executor: () -> Unit
)
