/*
 * Object usable as a function; each call constructs and returns a fresh ProfileExecutor.
 */
package br.com.torlalin.cleanversion.search

object ProfileSearchExecutorProvider : () -> ProfileExecutor {

    override fun invoke(): ProfileExecutor {
        return ProfileExecutor()
    }
}
