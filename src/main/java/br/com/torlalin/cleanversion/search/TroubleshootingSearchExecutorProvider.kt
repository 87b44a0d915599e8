/*
 * Object usable as a function; each invoke constructs and returns a new TroubleshootingExecutor.
 */
package br.com.torlalin.cleanversion.search

object TroubleshootingSearchExecutorProvider : () -> TroubleshootingExecutor {
    override fun invoke(): TroubleshootingExecutor {
        return TroubleshootingExecutor()
    }
}
