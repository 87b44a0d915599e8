/*
 * Returns a new FallbackValidator built with no argument, unlike the validators that wrap another
 * one.
 */
package br.com.torlalin.cleanversion.search

object AppboyNotificationsSearchValidator : () -> FallbackValidator {
    override fun invoke(): FallbackValidator {
        return FallbackValidator()
    }
}
