/*
 * Picks a provider from a fixed list by identifier, returning the first whose identifier matches
 * exactly, or null when none does.
 */
package br.com.torlalin.cleanversion.dynamicscreens.providers

object DynamicScreenFactory {
    private val screens: List<DynamicScreenProvider> = listOf(
        ErrorNormalScreenProvider(),
        CatastrophicErrorScreenProvider()

    )

    fun create(identifier: String): DynamicScreenProvider? {
        return screens.find { it.identifier() == identifier }
    }
}
