/*
 * Each call builds a new FallbackValidator that wraps a UserPermissionsValidator for
 * "promotions.list.new".
 */
package br.com.torlalin.cleanversion.search

object PromotionSearchValidatorProvider : () -> FallbackValidator {

    override fun invoke(): FallbackValidator {
        return FallbackValidator(UserPermissionsValidator("promotions.list.new"))
    }
}
