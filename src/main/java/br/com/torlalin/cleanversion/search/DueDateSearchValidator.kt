/*
 * Wraps a UserPermissionsValidator for the "change.due.date" key in a new FallbackValidator on
 * every call.
 */
package br.com.torlalin.cleanversion.search

object DueDateSearchValidator : () -> FallbackValidator {
    override fun invoke() = FallbackValidator(UserPermissionsValidator("change.due.date"))
}
