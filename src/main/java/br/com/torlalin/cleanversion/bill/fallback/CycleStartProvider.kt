package br.com.torlalin.cleanversion.bill.fallback

/**
 * Exposes only cycleStartDay; no range is enforced here.
 */
interface CycleStartProvider {
    val cycleStartDay: Int
}
