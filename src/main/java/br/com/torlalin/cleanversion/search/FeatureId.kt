/*
 * Enumerates the keys passed to IFeatureCatalog.featureById to fetch a single feature, with
 * onlyAvailable deciding whether unavailable features can be returned.
 */
package br.com.torlalin.cleanversion.search

enum class FeatureId {
    POINTS_SERVICE,
    DIGITAL_INVOICE,
    DIGITAL_INVOICE_SECOND_COPY,
    PAYMENT_METHOD,
    COVERAGE,
    DATA_CONSUMPTION,
    DUE_DATE,
    SELF_HEALING,
    FAQ,
    INVOICE_BY_EMAIL,
    NEGOTIATED_BILLS,
    LIST_OF_STORES,
    MY_ATTENDANCE,
    APPBOY_PROMOTIONS_NOTIFICATIONS,
    ACTIVE_PACKAGES,
    EXTRA_PACKAGES,
    PROFILE,
    PORTABILITY,
    PROMOTIONS,
    CREDITS_PURCHASE,
    TROUBLESHOOTING,
    CHANGE_PLAN,
    WHATSAPP_OPTIN,
    WHATSAPP_ATTENDANCE
}
