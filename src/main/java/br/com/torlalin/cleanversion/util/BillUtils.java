/*
 * Caches a list of DetailedBill as JSON in shared preferences, with a version string kept beside
 * it. Saving first purges every "bill"-prefixed entry when the stored version differs from
 * "v.2.4". It then removes per-bill entries older than the last id of the new response, and only
 * then writes both keys. Reading returns an empty list when there is no application context or
 * nothing is stored.
 */
package br.com.torlalin.cleanversion.util;

import android.content.Context;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.bill.model.DetailedBill;

import com.google.common.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

public class BillUtils {

    public static final String PREFERENCES_BILL_SUMMARIZED_KEY = "bill_summarized_key_v4-1";
    public static final String PREFERENCES_BILL_VERSION = "bill_version_v4";

    public static void saveDetailedBills(List<DetailedBill> cycleBillsResponse) {
        Context context = CleanVersionApplicationConfig.getApplicationContext();
        if(context == null) {
            return;
        }

        // This check must run before the write below, which sets the version to "v.2.4". With no
        // stored version, getString yields null, so a first save also purges.
        clearIfVersionChange();
        // Reads the cache before it is overwritten, so the new response is compared with the
        // previously stored list.
        clearOldCache(cycleBillsResponse);
        String jsonDetailedBill = GsonUtil.toJson(cycleBillsResponse);
        SharedPreferencesUtils.getEditor(context)
                .putString(PREFERENCES_BILL_VERSION, "v.2.4")
                .putString(PREFERENCES_BILL_SUMMARIZED_KEY, jsonDetailedBill)
                .apply();
    }

    public static List<DetailedBill> retrieveDetailedBills() {
        Context context = CleanVersionApplicationConfig.getApplicationContext();
        if(context == null) {
            return Collections.emptyList();
        }

        String detailedBillsJson = SharedPreferencesUtils.get(context)
                .getString(PREFERENCES_BILL_SUMMARIZED_KEY, null);
        if (detailedBillsJson == null) {
            return Collections.emptyList();
        }
        Type listType = new TypeToken<List<DetailedBill>>() {}.getType();
        return GsonUtil.fromJson(detailedBillsJson, listType);
    }

    private static void clearIfVersionChange() {
        // If bill version change we clear all previous data
        if (!"v.2.4".equals(getBillVersion())) {
            // Both preference keys start with "bill", so this also drops the stored list and
            // version.
            SharedPreferencesUtils.removeAllStartingWith("bill");
        }
    }

    private static void clearOldCache(List<DetailedBill> cycleBillsResponse) {
        List<DetailedBill> cachedDetailedBills = BillUtils.retrieveDetailedBills();
        if (cachedDetailedBills != null && !cachedDetailedBills.isEmpty() && !cycleBillsResponse.isEmpty()) {
            // The last element of the new response is taken as the oldest bill; an empty response
            // purges nothing.
            String oldestId = cycleBillsResponse.get(cycleBillsResponse.size() - 1).getId();
            for (DetailedBill detailedBill : cachedDetailedBills) {
                // Ids compare as strings, lexicographically: "100" sorts before "99", so "100"
                // counts as older than "99".
                if (detailedBill.getId().compareTo(oldestId) < 0) {
                    SharedPreferencesUtils.removeAllStartingWith("bill_" + detailedBill.getId());
                }
            }
        }
    }

    private static String getBillVersion() {
        Context context = CleanVersionApplicationConfig.getApplicationContext();
        if(context == null) {
            return "";
        }
        return SharedPreferencesUtils.get(context).getString(PREFERENCES_BILL_VERSION, null);
    }
}
