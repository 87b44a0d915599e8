package br.com.torlalin.cleanversion.bill.fallback

/**
 * Exposes only getCycleStartDay; no range is enforced here.
 */
interface CycleStartProvider {
    fun getCycleStartDay(): Int
}
