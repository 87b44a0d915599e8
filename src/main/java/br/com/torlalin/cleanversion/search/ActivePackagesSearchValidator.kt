/*
 * Each invoke builds a new FallbackValidator that wraps a UserPermissionsValidator created with
 * the key "active.extra.packages.local".
 */
package br.com.torlalin.cleanversion.search

object ActivePackagesSearchValidator : () -> FallbackValidator {
    override fun invoke(): FallbackValidator {
        return FallbackValidator(UserPermissionsValidator("active.extra.packages.local"))
    }
}
