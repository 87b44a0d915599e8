/*
 * Opens the due-date change screen from a deep link and passes the link URI as the intent data.
 * The static start does nothing when the context is null. The instance start returns early for the
 * PJ user type; otherwise it sets the token in ClientConfig without its Bearer prefix and then
 * launches the activity.
 */
package br.com.torlalin.ecommerce.newapp.features.deeplink.controllers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.ecommerce.concrete.commons.ClientConfig;
import br.com.torlalin.ecommerce.concrete.ui.activity.ChangeDueDateActivity;

public class DueDateFeatureAccess {
    private Context context;
    private DueDateFeatureAccess(Context context) {
        this.context = context;
    }

    public void start(Uri deepLinkUri) {
        if (SessionUtils.userTypeIsPJ()) {
            return;
        }

        ClientConfig.setAccessToken(AccessTokenConfig.getAccessTokenWithoutBearer());

        Intent intent = new Intent(context, ChangeDueDateActivity.class);
        intent.setData(deepLinkUri);
        context.startActivity(intent);
    }

    public static void start(Context context, Uri deepLinkUri) {
        if (context == null) {
            return;
        }
        new DueDateFeatureAccess(context).start(deepLinkUri);
    }
}
