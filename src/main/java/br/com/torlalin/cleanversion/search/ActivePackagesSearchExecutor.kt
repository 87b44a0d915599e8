/*
 * Supplies a fresh ActivePackagesExecutor on every invoke, so no executor instance is kept or
 * shared between calls.
 */
package br.com.torlalin.cleanversion.search

object ActivePackagesSearchExecutor : () -> ActivePackagesExecutor {
    override fun invoke(): ActivePackagesExecutor = ActivePackagesExecutor()
}
