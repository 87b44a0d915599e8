/*
 * Object usable as a function; each invoke constructs and returns a new PromotionsExecutor.
 */
package br.com.torlalin.cleanversion.search

object PromotionSearchExecutorProvider : () -> PromotionsExecutor {
    override fun invoke(): PromotionsExecutor {
        return PromotionsExecutor()
    }
}
