/*
 * Maps deep-link path names to navigation actions. Each constant holds one or more aliases,
 * matched ignoring case, and builds a DeeplinkInvoker that names a target (home, a route lambda or
 * an activity class) plus the conditions chained on the builder. byPath and byPathOrAct turn a raw
 * path, or the campaign of a matched URI, into a constant through parseDeepLink, falling back to
 * DEFAULT_DEEPLINK when nothing matches. execute then runs the constant's analytics tracker before
 * its invoker.
 */
package br.com.torlalin.cleanversion.deeplink;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.automaticdebit.activity.AutomaticDebitActivity;
import br.com.torlalin.cleanversion.base.menu.HelpInteractor;
import br.com.torlalin.cleanversion.bill.featureflag.PaymentMethodFeatureFlagChecker;
import br.com.torlalin.cleanversion.bill.interactor.InvoiceInteractor;
import br.com.torlalin.cleanversion.bill.negotitation.featureflag.InvoiceNegotiationFeatureFlagChecker;
import br.com.torlalin.cleanversion.bill.v4.activity.BillHomeActivity;
import br.com.torlalin.cleanversion.bill.v4.model.BillContestationActivation;
import br.com.torlalin.cleanversion.bonus.RedeemBonusActivity;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;
import br.com.torlalin.cleanversion.combooffers.activities.ComboOffersActivity;
import br.com.torlalin.cleanversion.datausage.DataUsageInteractor;
import br.com.torlalin.cleanversion.deeplink.analytics.DeeplinkTracking;
import br.com.torlalin.cleanversion.extrapackages.activity.ExtraPackagesActiveActivity;
import br.com.torlalin.cleanversion.faq.featureflag.MyAttendanceFeatureFlagChecker;
import br.com.torlalin.cleanversion.pointsservice.activity.PointsServiceActivity;
import br.com.torlalin.cleanversion.profile.ProfileScreenAccess;
import br.com.torlalin.cleanversion.promotions.PromotionsActivity;
import br.com.torlalin.cleanversion.reactnative.attendance.AttendaceDeeplinkInvoker;
import br.com.torlalin.cleanversion.search.SearchActivity;
import br.com.torlalin.cleanversion.troubleshooting.TroubleShootingInteractor;
import br.com.torlalin.cleanversion.util.StringUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum DeepLink {

    /**
     * Fallback for unmatched paths: routes to home with a DataCleaningIntentPreparation applied,
     * and adds no login condition on the builder.
     */
    DEFAULT_DEEPLINK("") {
        @Override protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toHome(Collections.singletonList(new DataCleaningIntentPreparation()))
                    .build();
        }

        // Replaces the URI-based tracker with the Companion's empty one.
        @Override protected DeeplinkTracking getAnalyticsTracker(Uri uri) {
            return DeeplinkTracking.Companion.empty();
        }
    },
    HOME_ID("home") {
        @Override
        protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toHome()
                                         .onlyWhenLogged()
                                         .build();
        }
    },
    INVOICE_ID("fatura") {
        @Override
        protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toRoute(new InvoiceInvoker())
                                         .onlyWhenLogged()
                                         .build();
        }
    },
    THAB_ID("thab") {
        @Override
        protected DeeplinkInvoker getUniversalLinkInvoker() {
            // Casts the context to Activity, so this route needs an Activity context; METHOD_ID
            // and CONSUME_BY_APP make the same cast.
            return DeeplinkInvokerBuilder.toRoute((context, uri) -> {
                InvoiceInteractor.showInvoice((Activity) context, null);
            }).onlyWhenLogged()
                    .build();
        }
    },
    RECURRENT_CREDIT("recurrentcredit") {
        @Override
        protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toRoute((context, uri) -> {
                InvoiceInteractor.showReccurentCredit(context);
            }).onlyWhenLogged()
             .onlyWhenFallbackIsOff()
             .build();
        }
    },
    METHOD_ID("paymentmethods") {
        @Override
        protected DeeplinkInvoker getUniversalLinkInvoker() {
            // Gated by a method reference to PaymentMethodFeatureFlagChecker rather than a named
            // flag.
            return DeeplinkInvokerBuilder.toRoute((context, uri) -> {
                InvoiceInteractor.showPaymentMethod((Activity) context);
            }).onlyWhen(PaymentMethodFeatureFlagChecker::menuFeatureEnabled)
             .onlyWhenFallbackIsOff().build();
        }
    },
    SECOND_INVOICE("2viafatura") {
        @Override
        protected DeeplinkInvoker getUniversalLinkInvoker() {
            // Instead of onlyWhenFallbackIsOff, this constant checks that the "invoice.fallback"
            // flag is not active.
            return DeeplinkInvokerBuilder.toRoute((context, uri) -> {
                BillHomeActivity.startForSecondCopy(context, Origin.DEEP_LINK);
            })
           .onlyWhenLogged()
           .onlyWhenFeatureFlagIsNotActive("invoice.fallback")
           .build();
        }
    },
    PROFILE_ID("perfil") {
        @Override
        protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toRoute((context, uri) -> {
                ProfileScreenAccess.show(context, Origin.DEEP_LINK, null);
            })
           .onlyWhenLogged()
           .build();
        }
    },
    /**
     * Two aliases: either "debitoautomatico" or "debito" resolves to this constant.
     */
    AUTOMATICDEBIT_ID("debitoautomatico", "debito") {
        @Override
        protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toActivityIntent(AutomaticDebitActivity.class)
                                         .onlyWhenFeatureFlagIsActive("directdebit.all.versions.local")
                                         .onlyWhenFallbackIsOff()
                                         .build();
        }
    },
    DUEDATE_ID("datavencimento") {
        @Override
        protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toRoute(new DueDateDeeplinkInvoker())
                                         .onlyWhenFallbackIsOff()
                                         .build();
        }
    },
    BONUS_ID("resgatarbonus") {
        @Override
        protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toActivityIntent(RedeemBonusActivity.class,
                    Collections.singletonList(intent -> {
                        // Copies the link's "id" query parameter into the "bonus.id" extra; e.g. a
                        // link ending in ?id=42 gives bonus.id = "42". Without intent data nothing
                        // is added, and a missing parameter stores null.
                        if (intent.getData() == null) {
                            return;
                        }
                        intent.putExtra("bonus.id", intent.getData().getQueryParameter("id"));
            }))
                    .onlyWhenLogged()
                    .onlyWhenFallbackIsOff()
                    .build();
        }
    },
    BILL_BY_EMAIL("faturaporemail") {
        @Override
        protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toRoute((context, uri) -> {
                InvoiceInteractor.showBillByEmail(context);
            })
                    .onlyWhenFeatureFlagIsActive("bill.by.email")
                    .onlyWhenLogged()
                    .onlyWhenFallbackIsOff()
                    .build();
        }
    },
    CHANGE_PLAN("trocadeplano") {
        @Override
        protected DeeplinkInvoker getUniversalLinkInvoker() {
            // The change-plan screen receives the deep-link origin value in its "EXTRA_ORIGIN"
            // extra.
            return DeeplinkInvokerBuilder.toActivityIntent(ChangePlanActivity.class,
                    Collections.singletonList(intent -> intent.putExtra("EXTRA_ORIGIN",
                            Origin.DEEP_LINK.getValue())))
                    .onlyWhenFallbackIsOff()
                    .onlyWhenFeatureFlagIsActive("change.plan.local")
                    .build();
        }
    },
    TROUBLESHOOTING("solucionarproblemas") {
        @Override
        protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toRoute((context, uri) -> {
                // Uses neither context nor uri; the interactor receives only the deep-link origin.
                TroubleShootingInteractor.openTroubleShootingAndRun(Origin.DEEP_LINK);
            }).onlyWhenFeatureFlagIsActive("self.healing")
                    .onlyWhenFallbackIsOff()
                    .build();
        }
    },
    FAQ("faq") {
        @Override
        protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toRoute((context, uri) -> {
                HelpInteractor.showFAQ(context, Origin.DEEP_LINK);
            })
                    .onlyWhenFallbackIsOff()
                    .build();
        }
    },
    ACTIVE_EXTRA_PACKAGES("pacotesAtivos") {
        @Override
        protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toActivityIntent(ExtraPackagesActiveActivity.class)
                    .onlyWhenFeatureFlagIsActive("active.extra.packages.local")
                    .onlyWhenFallbackIsOff()
                    .build();
        }
    },
    BUY_EXTRA_PACKAGES("pacotesExtras") {
        @Override
        protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toActivityIntent(ComboOffersActivity.class)
                    .onlyWhenFeatureFlagIsActive("buy.extra.packages.local")
                    .onlyWhenFallbackIsOff()
                    .build();
        }
    },
    POINTS_SERVICE("portalDeServicos") {
        @Override
        protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toActivityIntent(PointsServiceActivity.class)
                    .onlyWhenFeatureFlagIsActive("vas.point.service")
                    .onlyWhenLogged()
                    .onlyWhenFallbackIsOff()
                    .build();
        }
    },
    CONSUME_BY_APP("consumoPorApp") {
        @Override
        protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toRoute((context, uri) -> {
                DataUsageInteractor.showDataUsage((Activity) context, "");
            })
                    .onlyWhenLogged()
                    .onlyWhenFallbackIsOff()
                    .build();
        }
    },
    PROMOTIONS("promocoes") {
        @Override
        protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toActivityIntent(PromotionsActivity.class)
                                         .onlyWhenFeatureFlagIsActive("promotions.list.new")
                                         .onlyWhenLogged()
                                         .onlyWhenFallbackIsOff()
                                         .build();
        }
    },
    INVOICE_NEGOTIATION("faturasNegociadas") {
        @Override
        protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toRoute(new InvoiceNegotiationInvoker())
                                         .onlyWhen(InvoiceNegotiationFeatureFlagChecker::featureEnabled)
                                         .onlyWhenLogged()
                                         .onlyWhenFallbackIsOff()
                                         .build();
        }
    },
    TRACKING_CHIP("trackingDeChip") {
        @Override protected DeeplinkInvoker getUniversalLinkInvoker() {
            // Returned directly, so none of the builder's chained conditions are added for this
            // constant.
            return new TrackingChipDeeplinkInvoker();
        }
    },
    BILL_CONTESTATION("negociacao") {
        @Override protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toRoute(new BillContestationWebViewInvoker())
                    .onlyWhen(new BillContestationActivation()::isContestationEnabled)
                    .onlyWhenLogged()
                    .onlyWhenFallbackIsOff()
                    .build();
        }
    },
    ATTENDANCE("meusAtendimentos") {
        @Override protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toRoute(new AttendaceDeeplinkInvoker())
                    .onlyWhen(MyAttendanceFeatureFlagChecker::featureEnabled)
                    .onlyWhenFallbackIsOff()
                    .build();
        }
    },
    TRUSTFUL_REACTIVATION("religarLinha") {
        @Override protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toRoute(new TrustfulDeeplinkInvoker())
                                         .onlyWhenFeatureFlagIsActive("trustful.reactivation.v2.android")
                                         .onlyWhenFallbackIsOff()
                                         .build();
        }
    },
    SEARCH_CONTENT("busca") {
        @Override protected DeeplinkInvoker getUniversalLinkInvoker() {
            return DeeplinkInvokerBuilder.toActivityIntent(SearchActivity.class)
                                            .onlyWhenFeatureFlagIsActive("home.search.android")
                                            .onlyWhenLogged()
                                            .onlyWhenFallbackIsOff()
                                            .build();
        }
    };

    /**
     * Aliases this constant answers to, compared ignoring case.
     */
    private final List<String> links;

    DeepLink(String ... links) {
        // Arrays.asList gives a fixed-size list backed by the varargs array.
        this.links = Arrays.asList(links);
    }

    /**
     * Null or empty input is rejected before parsing; otherwise the answer comes from
     * DeeplinkMatcher alone, without looking up a constant.
     */
    public static boolean isValidInternalDeepLink(String uriToTest) {
        if (StringUtils.isNullOrEmpty(uriToTest)) {
            return false;
        }

        Uri validatedUri = Uri.parse(uriToTest);
        return DeeplinkMatcher.Companion.matchesAnyValue(validatedUri);
    }

    public static DeepLink byPathOrAct(Uri uri) {

        // Parses the campaign name taken from the URI's matching data, not the URI path itself.
        String matchedDeeplink = DeeplinkMatcher.Companion.dataByMatchingUri(uri).getCampaign();
        DeepLink parsed = parseDeepLink(matchedDeeplink);
        return parsed == null ? DEFAULT_DEEPLINK : parsed;
    }

    public static DeepLink byPath(String path) {
        // Same fallback as byPathOrAct, but the caller supplies the path directly.
        DeepLink parsedDeepLink = parseDeepLink(path);

        return parsedDeepLink == null ? DEFAULT_DEEPLINK : parsedDeepLink;
    }

    /**
     * Default tracker built from the URI; DEFAULT_DEEPLINK is the only constant that overrides it.
     */
    protected DeeplinkTracking getAnalyticsTracker(Uri uri) {
        return DeeplinkTracking.Companion.forUri(uri);
    }

    /**
     * Called on every execute, so the invoker and its conditions are built anew each time.
     */
    protected abstract DeeplinkInvoker getUniversalLinkInvoker();

    private boolean containsLink(String path) {
        for (String link : links) {
            // equalsIgnoreCase returns false for null, so a null path matches no constant.
            if (link.equalsIgnoreCase(path)) {
                return true;
            }
        }
        return false;
    }

    public static DeepLink parseDeepLink(String path) {
        // The path is first normalized by DeeplinkCampaignFormat. Constants are then checked in
        // declaration order and the first alias match wins. When nothing matches, null is returned
        // so callers can substitute DEFAULT_DEEPLINK.
        String parsedDeepLink = new DeeplinkCampaignFormat(path).getRaw();

        for (DeepLink deepLink : DeepLink.values()) {
            if (deepLink.containsLink(parsedDeepLink)) {
                return deepLink;
            }
        }

        return null;
    }

    public void execute(Context context, Uri uri) {
        // Tracking runs first, and its result does not affect whether invoke is called.
        getAnalyticsTracker(uri).track();
        getUniversalLinkInvoker().invoke(context, uri);
    }
}
