/*
 * Text for one permission row, plus a click action that defaults to nothing.
 */
package br.com.torlalin.cleanversion.permissions

data class PermissionDescription(
  val title: CharSequence,
  val description: CharSequence = "",
  val action: () -> Unit = {}
)
