/*
 * Dismissing a bill card first tells the bill repository to ignore that bill, then runs the
 * wrapped listener.
 */
package br.com.torlalin.cleanversion.home.fragments

import br.com.torlalin.cleanversion.bill.v3.model.Bill
import br.com.torlalin.cleanversion.bill.v3.repository.BillRepository
import br.com.torlalin.cleanversion.home.listeners.DismissListener
import br.com.torlalin.cleanversion.home.view.HomeNotificationView
import kotlin.jvm.JvmOverloads

/**
 * JvmOverloads lets Java callers omit the repository, which then defaults to a fresh instance.
 */
class BillDismissListener @JvmOverloads constructor(
    decorated: DismissListener,
    private val bill: Bill,
    private val repository: BillRepository = BillRepository()
) : DismissListenerDecorator(decorated) {
    override fun dismissInternally(notification: HomeNotificationView<*>?) {
        repository.ignoreBillNotification(bill)
    }
}
