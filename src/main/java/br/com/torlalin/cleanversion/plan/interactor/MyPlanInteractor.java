/*
 * Routes drawer-menu picks in the plan section to the screen each one opens. select switches on
 * the item's type and calls a private helper or another interactor. Every route except credits
 * passes the menu origin value along. The public helpers let other screens open points service,
 * data usage or payment method with their own origin.
 */
package br.com.torlalin.cleanversion.plan.interactor;

import android.app.Activity;
import android.content.Intent;

import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.automaticdebit.RagnarHelper;
import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;
import br.com.torlalin.cleanversion.datausage.DataUsageInteractor;
import br.com.torlalin.cleanversion.extrapackages.interactor.ExtraPackagesInteractor;
import br.com.torlalin.cleanversion.pointsservice.activity.PointsServiceActivity;
import br.com.torlalin.cleanversion.promotions.PromotionsActivity;
import br.com.torlalin.cleanversion.util.LegacyCompatListener;

public class MyPlanInteractor {

    /**
     * Each branch starts an activity or delegates to another component that does, using the given
     * activity as context. Types not listed here fall through to default and do nothing.
     */
    public static void select(Activity activity, DrawerMenuSubItem item) {
        switch (item.getType()) {
            case CHANGE_PLAN:
                showChangePlan(activity);
                break;
            // Extra internet and extra package share one target: both open the buy-packages flow.
            case EXTRA_INTERNET:
            case EXTRA_PACKAGE:
                showBuyPackages(activity, Origin.MENU.getValue());
                break;
            // Credit recharge is handed to the listener held by the LegacyCompatListener
            // singleton, and no origin is passed.
            case CREDITS:
                LegacyCompatListener.getInstance().getListener().openLegacyCreditRecharge(activity);
                break;
            case POINTS_SERVICE:
                showPointsServiceWebView(activity, Origin.MENU.getValue());
                break;
            case HOME_DATA_CONSUMPTION:
                showDataUsage(activity, Origin.MENU.getValue());
                break;
            case SALES:
                showSales(activity);
                break;
            default:
                break;
        }
    }

    private static void showSales(Activity activity) {
        activity.startActivity(PromotionsActivity.createIntent(activity));
    }

    private static void showChangePlan(Activity activity){
        activity.startActivity(ChangePlanActivity.createIntent(activity, Origin.MENU.getValue()));
    }

    private static void showBuyPackages(Activity activity, String origin) {
        ExtraPackagesInteractor.showBuyPackages(activity, origin);
    }

    /**
     * The origin travels in the intent as a string extra under the key EXTRA_ORIGIN.
     */
    public static void showPointsServiceWebView(Activity activity, String origin){
        Intent intent = new Intent(activity, PointsServiceActivity.class);
        intent.putExtra("EXTRA_ORIGIN", origin);
        activity.startActivity(intent);
    }

    public static void showDataUsage(Activity activity, String origin){
        DataUsageInteractor.showDataUsage(activity, origin);
    }

    public static void showPaymentMethod(Activity activity){
        // Opens the automatic-debit flow on its payment method screen, with the false flag passed
        // through as given.
        RagnarHelper.startRagnar(activity, "PAYMENT_METHOD", false);
    }
}
