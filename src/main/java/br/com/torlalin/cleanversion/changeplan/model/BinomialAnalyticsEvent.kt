/*
 * Defines a closed set of analytics events, each with a fixed event name and a map from Property
 * keys to values that may be null. Callers go through trackEvent, which builds the event from a
 * lambda and hands it to a tracker. The tracker then calls makeProperties and turns each key into
 * its propertyName string. Adding an event means adding a subclass with its name and its property
 * map.
 */
package br.com.torlalin.cleanversion.changeplan.model

import br.com.torlalin.cleanversion.changeplan.model.BinomialAnalyticsEvent.Property.CURRENT_PLAN_DESCRIPTION
import br.com.torlalin.cleanversion.changeplan.model.BinomialAnalyticsEvent.Property.LISTED_SERVICES
import br.com.torlalin.cleanversion.changeplan.model.BinomialAnalyticsEvent.Property.NEW_PLAN_DESCRIPTION
import br.com.torlalin.cleanversion.changeplan.model.BinomialAnalyticsEvent.Property.PACKAGE_PRICE
import br.com.torlalin.cleanversion.changeplan.model.BinomialAnalyticsEvent.Property.PACKAGE_SIZE
import br.com.torlalin.cleanversion.changeplan.model.BinomialAnalyticsEvent.Property.PLAN_TYPE_DESCRIPTION

sealed class BinomialAnalyticsEvent(val name: String) {

    companion object {
        /**
         * The lambda runs once, right away, and its event goes to the given tracker. The tracker
         * defaults to AnalyticsApiBinomialTracker; pass another tracker to send the event
         * elsewhere.
         */
        fun trackEvent(
            tracker: BinomialAnalyticsTracker = AnalyticsApiBinomialTracker,
            eventLambda: () -> BinomialAnalyticsEvent
        ) {
            tracker.track(eventLambda.invoke())
        }
    }

    /**
     * Keys are Property constants, not strings. Values may be null, and
     * AnalyticsApiBinomialTracker passes them on unchanged.
     */
    abstract fun makeProperties(): Map<Property, Any?>

    class PackagesOfferView(
        private val currentPlan: String?,
        private val offerPlan: String?,
        private val offerPackageSize: String?,
        private val offerPackagePrice: String?
    ) : BinomialAnalyticsEvent("Packages: Offer View") {
        override fun makeProperties(): Map<Property, Any?> = mapOf(
            CURRENT_PLAN_DESCRIPTION to currentPlan,
            NEW_PLAN_DESCRIPTION to offerPlan,
            PACKAGE_SIZE to offerPackageSize,
            PACKAGE_PRICE to offerPackagePrice
        )
    }

    class PackagesChangePlanSuccessView(
        private val currentPlan: String?,
        private val offerPlan: String?
    ) : BinomialAnalyticsEvent("Packages: ChangePlanSuccess View") {
        override fun makeProperties() = mapOf(
            CURRENT_PLAN_DESCRIPTION to currentPlan,
            NEW_PLAN_DESCRIPTION to offerPlan
        )
    }

    class PackagesSuccessView(
        private val packageService: String?,
        private val planTypeDescription: String?
    ) : BinomialAnalyticsEvent("Packages: Success View") {
        override fun makeProperties() = mapOf(
            LISTED_SERVICES to packageService,
            PLAN_TYPE_DESCRIPTION to planTypeDescription
        )
    }

    class PackagesConfirmationErrorView(
        private val packageService: String?
    ) : BinomialAnalyticsEvent("Packages: ConfirmationError View") {
        override fun makeProperties() = mapOf(LISTED_SERVICES to packageService)
    }

    /**
     * propertyName is the key that reaches the analytics call. Keep the names distinct, because
     * mapKeys would merge two entries with the same name and keep only the last one.
     */
    enum class Property(val propertyName: String) {
        CURRENT_PLAN_DESCRIPTION("changeplan_current"),
        NEW_PLAN_DESCRIPTION("changeplan_new"),
        PACKAGE_SIZE("PackageSize"),
        PACKAGE_PRICE("PackagePrice"),
        LISTED_SERVICES("listedServices"),
        PLAN_TYPE_DESCRIPTION("tipo_plano_pacote"),
    }
}
