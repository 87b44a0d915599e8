/*
 * Callback-based contract for promotion data: each operation hands its result to success or its
 * failure to error instead of returning a value. createDefault gives the network-backed
 * repository, and createMock gives an in-memory MemoryRepository.
 */
package br.com.torlalin.cleanversion.promotions.domain

import br.com.torlalin.cleanversion.home.models.promotions.PromotionsNotification
import kotlin.jvm.JvmSuppressWildcards

interface PromotionsRepository {

    fun requestPromotions(success: (List<Promotion>) -> Unit, error: (Throwable) -> Unit)

    /**
     * Keeps the generated Java parameter types free of wildcards for Java callers.
     */
    @JvmSuppressWildcards
    fun requestNotifications(success: (List<PromotionsNotification>) -> Unit, error: (Throwable) -> Unit)

    fun contractPromotion(
        promotion: Promotion,
        success: (Boolean, Contract) -> Unit,
        error: (Throwable) -> Unit
    )

    fun cancelPromotion(
        promotion: Promotion,
        success: (Boolean, CancelPromotion) -> Unit,
        error: (Throwable) -> Unit
    )

    @JvmSuppressWildcards
    fun dismissNotifications(
        snCode: String,
        success: (PromotionDismissResponse) -> Unit,
        error: (Throwable) -> Unit
    )

    companion object {
        fun createDefault(): PromotionsRepository {
            return PromotionsRemoteRepository()
        }

        // Typed as MemoryRepository rather than the interface.
        fun createMock(): MemoryRepository {
            return MemoryRepository()
        }
    }
}
