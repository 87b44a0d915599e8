/*
 * Dismissing a promotion card reports its code to the promotions repository before the wrapped
 * listener runs.
 */
package br.com.torlalin.cleanversion.home.fragments

import br.com.torlalin.cleanversion.home.listeners.DismissListener
import br.com.torlalin.cleanversion.home.view.HomeNotificationView
import br.com.torlalin.cleanversion.promotions.domain.PromotionsRepository
import kotlin.jvm.JvmOverloads

class PromotionDismissListener @JvmOverloads constructor(
    decorated: DismissListener,
    private val snCode: String?,
    private val promotionsRepository: PromotionsRepository = PromotionsRepository.createDefault()
) : DismissListenerDecorator(decorated) {
    override fun dismissInternally(notification: HomeNotificationView<*>?) {
        // Null and empty codes skip the repository, and the wrapped listener still runs either
        // way.
        snCode?.let { code ->
            if (code.isNotEmpty()) {
                commitNotificationDismissToServer(code)
            }
        }
    }

    private fun commitNotificationDismissToServer(code: String) {
        // Both lambdas are empty, so this listener does nothing when the repository invokes them.
        promotionsRepository.dismissNotifications(
            code,
            { },
            { }
        )
    }
}
