/*
 * Abstracts a lookup of a resource id; the factories return the flag-dependent error color and
 * error background providers.
 */
package br.com.torlalin.cleanversion.util.mondriancolors

interface ColorProvider {
    abstract fun provide(): Int

    companion object {
        fun errorColor(): ColorProvider {
            return MondrianColorProviders.ErrorColorProvider()
        }

        fun errorBackground(): ColorProvider {
            return MondrianColorProviders.ErrorBackgroundProvider()
        }
    }
}
