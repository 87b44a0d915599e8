/*
 * Describes, for each app feature, how it is entered into a FeatureBuilder for the search screen,
 * the facilities screen and, for a few features, suggestions. Each nested object fills the builder
 * with an id string taken from a FeatureId constant, a title string resource, keyword arrays for
 * search or an icon drawable for facilities, plus an executor and usually a validator. All values
 * are handed over as lambdas, so the builder decides when executor and validator instances are
 * created. Where a feature appears on several screens, shared id(), executor() and validator()
 * helpers keep the entries in step, and suggestion() simply reuses search().
 */
package br.com.torlalin.cleanversion.search

import br.com.torlalin.cleanversion.R
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin
import br.com.torlalin.cleanversion.faq.featureflag.MyAttendanceFeatureFlagChecker

/**
 * Holds no state: each directive method only writes into the builder it receives, so calling one
 * twice on the same builder just sets the same values again.
 */
object FeatureDirectors {

    /**
     * search() and facilities() share id(), executor() and validator(), so the two entries differ
     * only in keywords versus icon; changing a helper changes both screens.
     */
    object PointsService {

        internal fun id() = FeatureId.POINTS_SERVICE.name

        /**
         * Builds a new PointsServiceExecutor on every call; nothing is cached here.
         */
        internal fun executor() = PointsServiceExecutor()

        /**
         * Checks the permission key "vas.point.service" through UserPermissionsValidator, wrapped
         * in FallbackValidator.
         */
        internal fun validator() = FallbackValidator(UserPermissionsValidator("vas.point.service"))

        /**
         * Search entry: supplies a keyword array and no icon.
         */
        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { id() }
                title { R.string.feature_name_points_service }
                keyWords { R.array.feature_keywords_points_service }
                executor { executor() }
                validator { validator() }
            }
        }

        /**
         * Facilities entry: same id, executor and validator as search(), but an icon instead of
         * keywords.
         */
        fun facilities(builder: FeatureBuilder) {
            builder.apply {
                id { id() }
                title { R.string.feature_name_points_service }
                iconId { R.drawable.ic_points_service }
                executor { executor() }
                validator { validator() }
            }
        }
    }

    object DigitalInvoice {

        internal fun id() = FeatureId.DIGITAL_INVOICE.name

        internal fun executor() = DigitalInvoiceExecutor()

        /**
         * Same shape as the points service check, keyed on "bill.invoice.all.access.local".
         */
        internal fun validator() = FallbackValidator(UserPermissionsValidator("bill.invoice.all.access.local"))

        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { id() }
                title { R.string.feature_name_digital_invoice }
                keyWords { R.array.feature_keywords_digital_invoice }
                validator { validator() }
                executor { executor() }
            }
        }

        /**
         * Facilities entry sharing the search validator and executor; only the icon replaces the
         * keywords.
         */
        fun facilities(builder: FeatureBuilder) {
            builder.apply {
                id { id() }
                title { R.string.feature_name_digital_invoice }
                iconId { R.drawable.ic_digital_invoice }
                validator { validator() }
                executor { executor() }
            }
        }
    }

    /**
     * The validation here nests three layers, and the executor records which screen opened it.
     */
    object DigitalInvoiceSecondCopy {

        internal fun id() = FeatureId.DIGITAL_INVOICE_SECOND_COPY.name

        // While the "invoice.fallback" flag is on, the fallback condition replaces the full validation
        internal fun billFallbackValidator(fullOperationValidator: () -> Boolean) =
            FeatureFlagValidator(
                "invoice.fallback",
                { false },
                fullOperationValidator
            )

        /**
         * search() and suggestion() pass Origin.SEARCH here, facilities() passes
         * Origin.FACILITIES.
         */
        internal fun executor(origin: Origin) = InvoiceSecondCopyExecutor(origin)

        /**
         * Built inside out: UserPermissionsValidator checks "second.copy.digital.invoice" and
         * receives InvoiceSecondCopyStatusValidator as a second argument; that validator becomes
         * the full check of billFallbackValidator, which accepts it as a () -> Boolean; the
         * flag-gated result is then wrapped in FallbackValidator. With the flag on, the outer
         * wrapper sees the lambda that always returns false.
         */
        internal fun validator() =
            FallbackValidator(
                billFallbackValidator(
                    UserPermissionsValidator(
                        "second.copy.digital.invoice",
                        InvoiceSecondCopyStatusValidator()
                    )
                )
            )

        /**
         * Unlike most search entries, this one also sets an icon, which suggestion() inherits.
         */
        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { id() }
                executor { executor(Origin.SEARCH) }
                validator { validator() }
                iconId { R.drawable.ic_digital_invoice_second_copy }
                title { R.string.feature_name_digital_invoice_second_copy }
                keyWords { R.array.feature_keywords_digital_invoice_second_copy }
            }
        }

        /**
         * Delegates wholly to search(), so a suggestion carries the search keywords, the icon and
         * Origin.SEARCH rather than an origin of its own.
         */
        fun suggestion(builder: FeatureBuilder) {
            search(builder)
        }

        /**
         * Facilities entry: same validator as search, but the executor is tagged with
         * Origin.FACILITIES.
         */
        fun facilities(builder: FeatureBuilder) {
            builder.apply {
                id { id() }
                executor { executor(Origin.FACILITIES) }
                validator { validator() }
                title { R.string.feature_name_digital_invoice_second_copy }
                iconId { R.drawable.ic_digital_invoice_second_copy }
            }
        }
    }

    object PaymentMethods {

        internal fun id() = FeatureId.PAYMENT_METHOD.name

        internal fun executor() = PaymentMethodExecutor()

        /**
         * PaymentMethodValidator is passed as an existing value rather than constructed, so every
         * call wraps the same instance in a new FallbackValidator.
         */
        internal fun validator() = FallbackValidator(PaymentMethodValidator)

        /**
         * Search entry that also sets an icon, identical to facilities() apart from the keywords.
         */
        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { id() }
                title { R.string.feature_name_payment_methods }
                keyWords { R.array.feature_keywords_payment_methods }
                iconId { R.drawable.ic_payment_methods }
                executor { executor() }
                validator { validator() }
            }
        }

        fun facilities(builder: FeatureBuilder) {
            builder.apply {
                id { id() }
                title { R.string.feature_name_payment_methods }
                iconId { R.drawable.ic_payment_methods }
                executor { executor() }
                validator { validator() }
            }
        }
    }

    /**
     * Search only; executor and validator are constructed inline since no other screen needs them.
     */
    object Coverage {

        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { FeatureId.COVERAGE.name }
                title { R.string.feature_name_coverage }
                keyWords { R.array.feature_keywords_coverage }
                executor { CoverageExecutor() }
                validator { CoverageSearchValidator() }
            }
        }
    }

    /**
     * Sets no validator, so this entry depends on how the builder treats a missing one.
     */
    object DataConsumption {

        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { FeatureId.DATA_CONSUMPTION.name }
                title { R.string.feature_name_data_consumption }
                keyWords { R.array.feature_keywords_data_consumption }
                executor { DataConsumptionExecutor() }
            }
        }
    }

    object DueDate {

        /**
         * Search only, with a dedicated DueDateSearchValidator rather than a permission check.
         */
        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { FeatureId.DUE_DATE.name }
                title { R.string.feature_name_due_date }
                keyWords { R.array.feature_keywords_due_date }
                executor { DueDateExecutor() }
                validator { DueDateSearchValidator() }
            }
        }
    }

    object SelfHealing {

        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { FeatureId.SELF_HEALING.name }
                title { R.string.feature_name_self_healing }
                keyWords { R.array.feature_keywords_self_healing }
                executor { SelfHealingExecutor() }
                validator { SelfHealingValidator() }
            }
        }
    }

    /**
     * The FAQ search entry has its own executor and validator pair, built fresh inside the
     * lambdas.
     */
    object FAQ {

        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { FeatureId.FAQ.name }
                title { R.string.feature_name_faq }
                keyWords { R.array.feature_keywords_faq }
                executor { FaqSearchExecutor() }
                validator { FaqSearchValidator() }
            }
        }
    }

    object InvoiceByEmail {

        /**
         * Declared internal, so other code in the module can reuse the same "bill.by.email"
         * permission check.
         */
        internal fun validator() = FallbackValidator(UserPermissionsValidator("bill.by.email"))

        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { FeatureId.INVOICE_BY_EMAIL.name }
                title { R.string.feature_name_invoice_by_email }
                keyWords { R.array.feature_keywords_invoice_by_email }
                executor { InvoiceByEmailSearchExecutor() }
                validator { validator() }
            }
        }
    }

    object NegotiatedBills {

        /**
         * Search only; both executor and validator are search-specific classes.
         */
        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { FeatureId.NEGOTIATED_BILLS.name }
                title { R.string.feature_name_negotiated_bills }
                keyWords { R.array.feature_keywords_negotiated_bills }
                executor { NegotiatedBillsSearchExecutor() }
                validator { NegotiatedBillsSearchValidator() }
            }
        }
    }

    object ListOfStores {

        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { FeatureId.LIST_OF_STORES.name }
                title { R.string.feature_name_list_of_stores }
                keyWords { R.array.feature_keywords_list_of_stores }
                executor { ListOfStoresExecutor() }
                validator { ListOfStoresSearchValidator() }
            }
        }
    }

    /**
     * Also shares title(), so the search and facilities entries cannot drift apart in wording.
     */
    object MyAttendance {

        internal fun id() = FeatureId.MY_ATTENDANCE.name

        internal fun title() = R.string.feature_name_my_attendance

        internal fun executor(origin: Origin) = MyAttendanceExecutor(origin)

        /**
         * Gates on a feature flag instead of a user permission: the function reference
         * MyAttendanceFeatureFlagChecker::featureEnabled goes to CheckerValidator, so the checker
         * is not called here but whenever CheckerValidator invokes it.
         */
        internal fun validator() =
            FallbackValidator(CheckerValidator(MyAttendanceFeatureFlagChecker::featureEnabled))

        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { id() }
                title { title() }
                keyWords { R.array.feature_keywords_my_attendance }
                executor { executor(Origin.SEARCH) }
                validator { validator() }
            }
        }

        /**
         * Facilities entry: passes Origin.FACILITIES to the executor, while search() passes
         * Origin.SEARCH.
         */
        fun facilities(
            builder: FeatureBuilder
        ) {
            builder.apply {
                id { id() }
                title { title() }
                iconId { R.drawable.ic_my_attendance }
                executor { executor(Origin.FACILITIES) }
                validator { validator() }
            }
        }
    }

    object AppboyNotifications {

        fun search(builder: FeatureBuilder) {
            builder.apply {
                // The id comes from APPBOY_PROMOTIONS_NOTIFICATIONS, so the id string does not
                // match the object name.
                id { FeatureId.APPBOY_PROMOTIONS_NOTIFICATIONS.name }
                title { R.string.feature_name_appboy_notifications }
                keyWords { R.array.feature_keywords_appboy_notifications }
                executor { AppboyNotificationsSearchExecutor() }
                validator { AppboyNotificationsSearchValidator() }
            }
        }
    }

    object ActivePackages {

        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { FeatureId.ACTIVE_PACKAGES.name }
                title { R.string.feature_name_active_packages }
                keyWords { R.array.feature_keywords_active_packages }
                executor { ActivePackagesExecutor() }
                validator { ActivePackagesSearchValidator() }
            }
        }
    }

    /**
     * Appears on all three screens: search, suggestion and facilities all draw on the helpers
     * below.
     */
    object ExtraPackages {

        /**
         * Permission key "buy.extra.packages.local", wrapped in FallbackValidator like the other
         * permission checks above.
         */
        internal fun validator() = FallbackValidator(UserPermissionsValidator("buy.extra.packages.local"))

        internal fun id() = FeatureId.EXTRA_PACKAGES.name

        internal fun executor() = ExtraPackagesExecutor()

        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { id() }
                title { R.string.feature_name_extra_packages }
                keyWords { R.array.feature_keywords_extra_packages }
                iconId { R.drawable.ic_extra_packages }
                executor { executor() }
                validator { validator() }
            }
        }

        /**
         * Reuses search() unchanged, keywords and icon included.
         */
        fun suggestion(builder: FeatureBuilder) {
            search(builder)
        }

        /**
         * Facilities entry: the same icon as search, but without keywords.
         */
        fun facilities(builder: FeatureBuilder) {
            builder.apply {
                id { id() }
                title { R.string.feature_name_extra_packages }
                iconId { R.drawable.ic_extra_packages }
                executor { executor() }
                validator { validator() }
            }
        }

    }

    /**
     * Sets no validator, and suggestion() copies that, so neither entry adds a check of its own.
     */
    object Profile {
        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { FeatureId.PROFILE.name }
                title { R.string.feature_name_profile }
                keyWords { R.array.feature_keywords_profile }
                iconId { R.drawable.ic_profile }
                executor { ProfileExecutor() }
            }
        }

        fun suggestion(builder: FeatureBuilder) {
            search(builder)
        }
    }

    object Promotion {
        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { FeatureId.PROMOTIONS.name }
                title { R.string.feature_name_promotion }
                keyWords { R.array.feature_keywords_promotion }
                // Executor and validator come from Provider classes; the builder receives whatever
                // their constructors produce.
                executor { PromotionSearchExecutorProvider() }
                validator { PromotionSearchValidatorProvider() }
            }
        }
    }

    object CreditsPurchase {
        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { FeatureId.CREDITS_PURCHASE.name }
                title { R.string.feature_name_credits_purchase }
                keyWords { R.array.feature_keywords_credits_purchase }
                executor { CreditsPurchaseExecutor() }
                validator { CreditsPurchaseSearchValidator() }
            }
        }
    }

    /**
     * Sets an icon in search(), so the suggestion built from it shows the same icon.
     */
    object Troubleshooting {
        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { FeatureId.TROUBLESHOOTING.name }
                title { R.string.feature_name_troubleshooting }
                keyWords { R.array.feature_keywords_troubleshooting }
                iconId { R.drawable.ic_troubleshooting }
                executor { TroubleshootingExecutor() }
                validator { TroubleshootingSearchValidatorProvider() }
            }
        }

        fun suggestion(builder: FeatureBuilder) {
            search(builder)
        }
    }

    object ChangePlan {

        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { FeatureId.CHANGE_PLAN.name }
                title { R.string.feature_name_change_plan }
                keyWords { R.array.feature_keywords_change_plan }
                // Search entry that also carries an icon, although ChangePlan has no facilities
                // entry.
                iconId { R.drawable.ic_change_plan }
                executor { ChangePlanExecutor() }
                validator { ChangePlanSearchValidator() }
            }
        }
    }

    object WhatsAppOptin {

        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { FeatureId.WHATSAPP_OPTIN.name }
                title { R.string.feature_name_whatsapp_optin }
                keyWords { R.array.feature_keywords_whatsapp_optin }
                // The executor is a provider class, as for promotions, while the validator is a
                // plain search validator.
                executor { WhatsAppOptinSearchExecutorProvider() }
                validator { WhatsAppOptinSearchValidator() }
            }
        }
    }

    object WhatsAppAttendance {

        internal fun id() = FeatureId.WHATSAPP_ATTENDANCE.name

        internal fun executor() = WhatsappAttendanceExecutor()

        /**
         * Unlike the other permission checks here, this returns the bare UserPermissionsValidator
         * for "whatsapp.attendance.android" with no FallbackValidator around it.
         */
        internal fun validator() = UserPermissionsValidator("whatsapp.attendance.android")

        fun search(builder: FeatureBuilder) {
            builder.apply {
                id { id() }
                title { R.string.feature_name_whatsapp_attendance }
                keyWords { R.array.feature_keywords_whatsapp_attendance }
                executor { executor() }
                validator { validator() }
            }
        }

        /**
         * Facilities entry sharing id, executor and validator with search(); only the icon
         * replaces the keywords.
         */
        fun facilities(
            builder: FeatureBuilder
        ) {
            builder.apply {
                id { id() }
                title { R.string.feature_name_whatsapp_attendance }
                iconId { R.drawable.ic_whatsapp_attendance }
                executor { executor() }
                validator { validator() }
            }
        }
    }
}
