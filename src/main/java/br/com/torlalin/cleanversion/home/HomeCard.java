package br.com.torlalin.cleanversion.home;

import android.os.Bundle;

import br.com.torlalin.cleanversion.util.EventEmitter;

/**
 * The cards of the home screen. A card tells whether it was shown through emitEventFor; the home
 * presenter collects the shown ones for the home screen view event.
 */
public enum HomeCard {
    REACTIVATION_NOTIFICATION,
    PLAN_CONSUMPTION,
    EXTRA_PACKAGES,
    BILL_NOTIFICATION,
    THROTTLING_WARNING,
    PROMOTION_NOTIFICATION,
    SELF_HEALING,
    ROAMING_NOTIFICATION,
    BRANDING_UNIFICATION_NOTIFICATION,
    CARD_COMMUNICATION_WHATSAPP,
    RECHARGE_CONSUMPTION,
    CHANGE_PLAN;

    /**
     * The same values as HomePresenter's, which reads them on the other side.
     */
    private static final String CARD_VISIBILITY_PROMISE = "cardVisibilityPromise";
    private static final String CARD_NAME_BUNDLE_KEY = "cardNameBundleKey";
    private static final String CARD_VISIBILITY_PROMISE_BUNDLE_KEY = "cardVisibilityBundleKey";

    public static void emitEventFor(HomeCard card, boolean shown) {
        Bundle bundle = new Bundle();
        bundle.putString(CARD_NAME_BUNDLE_KEY, card.name());
        bundle.putBoolean(CARD_VISIBILITY_PROMISE_BUNDLE_KEY, shown);
        EventEmitter.getInstance().emit(CARD_VISIBILITY_PROMISE, bundle);
    }
}
