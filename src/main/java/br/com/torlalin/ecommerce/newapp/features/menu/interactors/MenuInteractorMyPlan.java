/*
 * Opens the credit recharge web view from the given activity after starting an RA registration of
 * type RECHARGE_PURCHASE. It follows the coverage menu entry, where the web view likewise opens as
 * soon as execute returns.
 */
package br.com.torlalin.ecommerce.newapp.features.menu.interactors;

import android.app.Activity;

import br.com.torlalin.ecommerce.oldapp.network.OpenRARegister;
import br.com.torlalin.ecommerce.oldapp.network.RAType;
import br.com.torlalin.ecommerce.oldapp.otherservices.NextelLegacyWebViewAPI;

public class MenuInteractorMyPlan {

    public static void openCreditRecharge(Activity activity) {
        openAttendanceRegister();
        redirectToActivity(activity);
    }

    private static void openAttendanceRegister() {
        new OpenRARegister(RAType.RECHARGE_PURCHASE).execute();
    }

    private static void redirectToActivity(Activity activity) {
        NextelLegacyWebViewAPI.startRechargeCreditsWebView(activity);
    }

}
