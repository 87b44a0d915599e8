/*
 * Creates a new DueDateExecutor on every invocation instead of going through FeatureDirectors.
 */
package br.com.torlalin.cleanversion.search

object DueDateSearchExecutor : () -> DueDateExecutor {
    override fun invoke() = DueDateExecutor()
}
