/*
 * Routes a tapped drawer sub-item to its screen. select switches on the item's type and calls one
 * of the static helpers; for coverage it calls the listener held by the LegacyCompatListener
 * singleton instead. Each path ends by starting an activity from the given Activity. The roaming
 * path first records a menu-button analytics event.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.interactor;

import android.app.Activity;
import android.content.Intent;

import br.com.torlalin.cleanversion.base.menu.DrawerMenuSubItem;
import br.com.torlalin.cleanversion.moreinfo.listofstores.activity.ListOfStoresActivity;
import br.com.torlalin.cleanversion.protocols.activity.MyProtocolsActivity;
import br.com.torlalin.cleanversion.roaming.analytics.RoamingAnalytics;
import br.com.torlalin.cleanversion.roaming.view.RoamingTutorialActivity;
import br.com.torlalin.cleanversion.util.LegacyCompatListener;

public class MoreInfoInteractor {

    public static void select(Activity activity, DrawerMenuSubItem item) {

        switch (item.getType()) {
            case MY_PROTOCOLS:
                openProtocols(activity);
                break;
            case COVERAGE:
                LegacyCompatListener.getInstance().getListener().openLegacyCoverage(activity);
                break;
            case STORES:
                openStores(activity);
                break;
            case ROAMING:
                openRoamingSettings(activity);
                break;
            // Any other sub-item type falls through here, and nothing is opened.
            default:
                break;
        }
    }

    private static void openRoamingSettings(final Activity activity) {
        RoamingAnalytics analyticsBridge = new RoamingAnalytics(activity);
        // Tracked before the launch, so the event is recorded even if startActivity then throws.
        analyticsBridge.trackMenuButton();
        activity.startActivity(RoamingTutorialActivity.createIntent(activity));
    }


    private static void openProtocols(Activity activity) {

        Intent intent = new Intent(activity, MyProtocolsActivity.class);
        activity.startActivity(intent);
    }

    public static void openStores(Activity activity) {

        Intent intent = new Intent(activity, ListOfStoresActivity.class);
        activity.startActivity(intent);
    }
}
