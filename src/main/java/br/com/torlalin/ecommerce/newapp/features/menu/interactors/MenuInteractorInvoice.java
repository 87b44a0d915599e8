/*
 * Opens the due-date change screen from a menu; unlike the deep-link path, it passes no URI data
 * and does no user-type check.
 */
package br.com.torlalin.ecommerce.newapp.features.menu.interactors;

import android.app.Activity;
import android.content.Intent;

import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.ecommerce.concrete.commons.ClientConfig;
import br.com.torlalin.ecommerce.concrete.ui.activity.ChangeDueDateActivity;

public class MenuInteractorInvoice {

	private Activity activity;
	
	public MenuInteractorInvoice(Activity activity) {
		this.activity = activity;
	}

    public void displayChangeDueDate() {
    	// The token is set in ClientConfig without its Bearer prefix before the screen is
    	// launched.
    	ClientConfig.setAccessToken(AccessTokenConfig.getAccessTokenWithoutBearer());
        Intent intent = new Intent(this.activity, ChangeDueDateActivity.class);
        this.activity.startActivity(intent);
    }
}
