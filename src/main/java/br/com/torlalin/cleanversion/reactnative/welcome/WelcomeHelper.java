/*
 * Launches the welcome module. start and getIntent both build a fresh GjallarhornBuilder from the
 * current access token, the session phone number, the caller's origin, the literal "prod", the
 * LGPD flag given at construction and a new callbacks object. start opens the activity directly,
 * while getIntent returns an Intent for the caller to launch.
 */
package br.com.torlalin.cleanversion.reactnative.welcome;

import android.content.Context;
import android.content.Intent;

import br.com.torlalin.cleanversion.util.AccessTokenConfig;
import br.com.torlalin.cleanversion.util.SessionUtils;
import br.com.torlalin.gjallarhorn.GjallarhornBuilder;

public class WelcomeHelper {
    Context context;
    private boolean lgpdStatus;

    public WelcomeHelper(Context context, boolean lgpdStatus) {
        this.context = context;
        this.lgpdStatus = lgpdStatus;
    }

    public void start(String origin) {
        create(origin).openGjallarhornActivity();
    }

    public Intent getIntent(String origin) {
        return create(origin).getGjallarhornIntent();
    }

    /**
     * The token and phone number are read again on every call, so each builder reflects the
     * session at that moment.
     */
    private GjallarhornBuilder create(String origin) {
        String accessToken = AccessTokenConfig.getAccessToken();
        String phoneNumber = SessionUtils.getPhoneNumber(context);
        WelcomeCallbacksImplementation callbackImplementation = new WelcomeCallbacksImplementation(context);
        return GjallarhornBuilder.builder(context, accessToken, phoneNumber, origin, "prod", lgpdStatus, callbackImplementation);
    }
}
