/*
 * Creates a new CoverageExecutor each time invoke runs, so no executor instance is shared.
 */
package br.com.torlalin.cleanversion.search

object CoverageSearchExecutor : () -> CoverageExecutor {
    override fun invoke(): CoverageExecutor = CoverageExecutor()
}
