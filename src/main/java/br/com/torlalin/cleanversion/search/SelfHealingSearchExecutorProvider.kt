/*
 * Object usable as a function; each invoke constructs and returns a new SelfHealingExecutor.
 */
package br.com.torlalin.cleanversion.search

object SelfHealingSearchExecutorProvider : () -> SelfHealingExecutor {
    override fun invoke(): SelfHealingExecutor {
        return SelfHealingExecutor()
    }
}
