/*
 * Object usable as a function; each invoke constructs and returns a new WhatsappExecutor.
 */
package br.com.torlalin.cleanversion.search

object WhatsAppOptinSearchExecutorProvider : () -> WhatsappExecutor {
    override fun invoke(): WhatsappExecutor {
        return WhatsappExecutor()
    }
}
