/*
 * Holds the analytics property keys and the web-view event name for bill negotiation, and provides
 * instances either by direct construction or through one lazily created shared instance, with
 * tracking reported as always enabled.
 */
package br.com.torlalin.cleanversion.bill.negotitation.analytics;

import android.content.Context;

import androidx.annotation.NonNull;

import br.com.torlalin.analytics.AnalyticsInteractor;
import br.com.torlalin.cleanversion.base.BaseAnalytics;

/**
 * Built directly or as a singleton through getInstance. The two-argument constructor hands an
 * explicit AnalyticsInteractor to the base class.
 */
public class NegotiationAnalytics extends BaseAnalytics {
    /**
     * Set only by getInstance; instances built with either constructor never replace it.
     */
    private static NegotiationAnalytics INSTANCE;

    //PROPERTIES
    public static final String PROPERTY_BILL_STATUS = "billStatus";
    public static final String PROPERTY_BILL_VALUE = "billValue";
    public static final String PROPERTY_BILL_DUE_DATE = "billDueDate";

    //EVENTS
    private static final String TAG = "Negotiation: ";
    /**
     * Resolves to "Negotiation: NegotiationWeb View".
     */
    public static final String NEGOTIATION_WEB_VIEW = TAG + "NegotiationWeb View";

    public NegotiationAnalytics(@NonNull Context context) {
        super(context);
    }

    public NegotiationAnalytics(@NonNull Context context, @NonNull AnalyticsInteractor analyticsInteractor) {
        super(context, analyticsInteractor);
    }

    public static NegotiationAnalytics getInstance(Context context) {
        // The Context passed on the first call is the one the shared instance keeps; later calls
        // ignore their argument.
        if (INSTANCE == null) {
            INSTANCE = new NegotiationAnalytics(context);
        }

        return INSTANCE;
    }

    @Override
    protected boolean isTrackingEnabled() {
        // Always reports tracking as enabled for negotiation analytics.
        return true;
    }
}
