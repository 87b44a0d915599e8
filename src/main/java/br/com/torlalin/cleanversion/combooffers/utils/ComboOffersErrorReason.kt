/*
 * Reasons a combo offers flow can fail, which can be put into Bundle or Intent extras.
 */
package br.com.torlalin.cleanversion.combooffers.utils

import java.io.Serializable

enum class ComboOffersErrorReason : Serializable {
    FINANCIAL_PROFILE_RESULT,
    CUSTOMER_IS_NOT_ACCOUNTHOLDER,
    BLACKLISTED_PLAN,
    EMPTY_OFFERS,
    EMPTY_CONTRACTS,
    OVERDUE_PAYMENTS,
    REGRA_CLARA_PROMOTION,
}
