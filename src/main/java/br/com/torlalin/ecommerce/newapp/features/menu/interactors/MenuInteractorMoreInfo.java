/*
 * Opens the coverage web view for the given activity after starting an RA registration of type
 * COVERAGE. The web view opens as soon as execute returns, without using any result from the
 * registration.
 */
package br.com.torlalin.ecommerce.newapp.features.menu.interactors;

import android.app.Activity;

import br.com.torlalin.ecommerce.oldapp.network.OpenRARegister;
import br.com.torlalin.ecommerce.oldapp.network.RAType;
import br.com.torlalin.ecommerce.oldapp.otherservices.NextelLegacyWebViewAPI;

public class MenuInteractorMoreInfo {

	public static void openCoverage(Activity activity) {
        registerRA();
        startCoverageActivity(activity);
	}

    private static void registerRA() {
        new OpenRARegister(RAType.COVERAGE).execute();
    }

    private static void startCoverageActivity(Activity activity) {
        NextelLegacyWebViewAPI.startCoverageWebView(activity);
    }

}
