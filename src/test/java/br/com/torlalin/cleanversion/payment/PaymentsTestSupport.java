package br.com.torlalin.cleanversion.payment;

import android.content.Context;

import br.com.torlalin.analytics.AnalyticsProviderKt;
import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.StandInBackEnd;
import br.com.torlalin.cleanversion.analytics.AnalyticsGAProxy;
import br.com.torlalin.cleanversion.home.HomeTestSupport;
import br.com.torlalin.cleanversion.util.AccessTokenConfig;

/**
 * The app as the payment screens need it: its context and analytics, the stand-in back end, and
 * the seeded line logged in.
 */
public final class PaymentsTestSupport {

    private PaymentsTestSupport() {
    }

    public static Context start() {
        Context context = HomeTestSupport.start();
        CleanVersionApplicationConfig.init(context, new AnalyticsGAProxy());
        AnalyticsProviderKt.setApplicationContext(context);
        HomeTestSupport.login(context);
        return context;
    }

    public static void stop() {
        StandInBackEnd.stop();
        AccessTokenConfig.clear();
    }
}
