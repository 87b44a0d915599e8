/*
 * Turns a flat promotion list into the sectioned list the adapter shows: recommended, then
 * available, then processing. Each group is preceded by a section header item and left out
 * entirely when no promotion matches it. Every group filters the full input list and keeps its
 * order, so a promotion whose flags match several groups appears once in each.
 */
package br.com.torlalin.cleanversion.promotions.availables

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.promotions.availables.viewdetails.AvailablePromotionViewDetail
import br.com.torlalin.cleanversion.promotions.availables.viewdetails.ProcessingPromotionViewDetail
import br.com.torlalin.cleanversion.promotions.availables.viewdetails.PromotionViewDetail
import br.com.torlalin.cleanversion.promotions.availables.viewdetails.SectionPromotionViewDetail
import br.com.torlalin.cleanversion.promotions.domain.Promotion

internal class PromotionsViewDetailAdapter(private val promotions: List<Promotion>) {

    /**
     * For example, two recommended promotions and one processing promotion give five items:
     * recommended header, two details, processing header, one processing detail.
     */
    fun convert(): MutableList<PromotionViewDetail> = mutableListOf<PromotionViewDetail>().also {
        addRecommendedPromotions(it)
        addAvaiablePromotions(it)
        addProcessingPromotions(it)
    }

    private fun addProcessingPromotions(detailsConverted: MutableList<PromotionViewDetail>) = filterAllProcessingPromotions().let { promotions ->
        if (promotions.isNotEmpty()) {
            detailsConverted.add(SectionPromotionViewDetail(R.string.promotion_section_processing))
            detailsConverted.addAll(promotions.map { ProcessingPromotionViewDetail(it) })
        }
    }

    private fun addAvaiablePromotions(detailsConverted: MutableList<PromotionViewDetail>)= filterAllAvaiablePromotions().let { promotions ->
        if(promotions.isNotEmpty()) {
            detailsConverted.add(SectionPromotionViewDetail(R.string.promotion_section_avaiable))
            detailsConverted.addAll(promotions.map {
                AvailablePromotionViewDetail(it)
            })
        }
    }

    /**
     * Recommended promotions reuse AvailablePromotionViewDetail, so they differ from the available
     * group only by their section header.
     */
    private fun addRecommendedPromotions(detailsConverted: MutableList<PromotionViewDetail>)= filterAllRecommendedPromotions().let { promotions ->
        if (promotions.isNotEmpty()) {
            detailsConverted.add(SectionPromotionViewDetail(R.string.promotion_section_recommended))
            detailsConverted.addAll(promotions.map {
                AvailablePromotionViewDetail(it)
            })
        }
    }

    private fun filterAllRecommendedPromotions() = promotions.filter { promotion -> promotion.isRecommendedPromotion }

    private fun filterAllAvaiablePromotions() = promotions.filter { promotion -> promotion.isAvaiablePromotion }

    private fun filterAllProcessingPromotions() = promotions.filter { promotion -> promotion.isProcessing }

}
