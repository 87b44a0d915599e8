/*
 * Package name of WhatsApp, which can be passed to InstallChecker to test whether the app is
 * installed.
 */
package br.com.torlalin.cleanversion.util

object ThirdPartyApplicationPackages {
    const val whatsApp = "com.whatsapp"
}
