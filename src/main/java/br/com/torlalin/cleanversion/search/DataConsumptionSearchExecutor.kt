/*
 * Creates a new DataConsumptionExecutor on each invoke, so callers never share one instance of it.
 */
package br.com.torlalin.cleanversion.search

object DataConsumptionSearchExecutor : () -> DataConsumptionExecutor {
    override fun invoke(): DataConsumptionExecutor = DataConsumptionExecutor()
}
