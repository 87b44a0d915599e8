/*
 * Sends the dispute screen view event, tagged with an A/B test variant, through a single shared
 * instance.
 */
package br.com.torlalin.cleanversion.bill.v4.analytics;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.base.BaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public class BillContestationAnalytics extends BaseAnalytics {
    private static BillContestationAnalytics INSTANCE;

    private BillContestationAnalytics(@NonNull Context context) {
        super(context);
    }

    private static final String BILLING_DISPUTE_SCREEN_VIEW = "Billing: DisputeScreen View";

    /**
     * Created lazily without synchronization; only the first call's context is kept, and later
     * arguments are ignored.
     */
    public static BillContestationAnalytics getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new BillContestationAnalytics(context);
        }

        return INSTANCE;
    }

    public void trackTestTypeA() {
        trackTest("A");
    }

    public void trackTestTypeB() {
        trackTest("B");
    }

    /**
     * Builds a fresh map whose testeAB key holds the variant, so trackTestTypeA sends "A" and
     * trackTestTypeB sends "B".
     */
    private void trackTest(String testType) {
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("testeAB", testType);
        tagEvent(BILLING_DISPUTE_SCREEN_VIEW, eventData);
    }

    @Override
    protected boolean isTrackingEnabled() {
        return true;
    }
}
