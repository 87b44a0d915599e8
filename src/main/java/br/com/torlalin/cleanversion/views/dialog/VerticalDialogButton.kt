/*
 * Pairs a possibly null button title with the action it runs.
 */
package br.com.torlalin.cleanversion.views.dialog

data class VerticalDialogButton(val title: CharSequence?, val execution: () -> Unit)
