/*
 * Ends the user session by wiping the access token, the session and preference files, the stored
 * feature flags and several bill caches, then asks a listener to open the launch screen.
 * logoutWithoutRedirectToLaunch runs the same steps with an EmptyLegacyCompatListener.
 */
package br.com.torlalin.cleanversion.util;

import android.content.Context;

import br.com.torlalin.cleanversion.bill.negotitation.repository.NegotiatedBillClearMemoryCache;
import br.com.torlalin.cleanversion.bill.pallet.BillColorPalette;
import br.com.torlalin.cleanversion.bill.v4.repository.HourlyCacheUserBillsDataSource;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.thab.source.cache.InvoiceAccessPreferences;

public class LogoutHelper {
    public static void logout(LegacyCompatListener.Listener listener, Context context) {
        AccessTokenConfig.clear();
        SessionUtils.getInstance().removeAllowHomeRefresh(context);
        FeatureFlagInteractor.getInstance().clearStoredFlags();
        SessionUtils.clearSessionData(context);
        SharedPreferencesUtils.clear();
        NegotiatedBillClearMemoryCache.reset();
        BillColorPalette.clearAll();
        // Navigation is requested before the invoice access and hourly bill caches are cleared, so
        // those two clears run after goToLaunch returns.
        listener.goToLaunch(context);
        new InvoiceAccessPreferences().clearInvoiceAccessCache();
        HourlyCacheUserBillsDataSource.clearCache();
    }

    public static void logoutWithoutRedirectToLaunch(Context context) {
        logout(new EmptyLegacyCompatListener(), context);
    }

}
