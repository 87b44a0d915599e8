/*
 * WebView screen for the change-plan terms. Each onCreate records a terms-screen view event with
 * the origin from the base activity. The screen authenticates with the stored access token.
 */
package br.com.torlalin.cleanversion.changeplan.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import br.com.torlalin.cleanversion.base.WebViewActivity;
import br.com.torlalin.cleanversion.changeplan.analytics.ChangePlanAnalytics;
import br.com.torlalin.cleanversion.changeplan.analytics.ChangePlanEvent;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class ChangePlanTermsWebViewActivity extends WebViewActivity {

    /**
     * Koin resolves the analytics instance lazily, on the first getValue call.
     */
    private Lazy<ChangePlanAnalytics> analytics = KoinJavaComponent.inject(ChangePlanAnalytics.class);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sendMixPanelEvent();
    }

    private void sendMixPanelEvent() {
        analytics.getValue().sendEvent(ChangePlanEvent.USE_TERMS_SCREEN_VIEW, getOrigin());
    }

    @Override
    public String getAuthorizationHeader() {
        return AccessTokenConfig.getAccessToken();
    }
}
