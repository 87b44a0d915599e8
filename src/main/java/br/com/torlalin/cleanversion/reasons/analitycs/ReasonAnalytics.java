/*
 * Sends an analytics event that carries details of the bill stored as JSON in shared preferences
 * under the second-bill key. The two-argument overload passes a null reason to the full method.
 * The event is dropped without notice when the name is null or no bill is stored, and the selected
 * reason is added only when one is given.
 */
package br.com.torlalin.cleanversion.reasons.analitycs;

import android.content.Context;

import br.com.torlalin.cleanversion.base.Analytics;
import br.com.torlalin.cleanversion.bill.model.DetailedBill;
import br.com.torlalin.cleanversion.util.DateUtils;
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils;

import org.jetbrains.annotations.Nullable;

public class ReasonAnalytics {

    @Nullable
    public static void sendEvent(String eventName, Context context ){
        sendEvent( eventName, null, context );
    }

    public static void sendEvent(String eventName, String reason, Context context ) {

        // The bill is read again on every call, so the properties describe whatever bill was last
        // saved under this key when the event fires.
        DetailedBill bill = SharedPreferencesUtils.getFromJson(DetailedBill.class, "KEY_CURRENT_BILL_IN_SECOND_BILL");

        if(eventName != null && bill != null) {
            Analytics.Build build = new Analytics.Build()
                    .putProperty("billStatus", bill.getPaymentStatus())
                    .putProperty("billDueDate", DateUtils.formatDayMonth(bill.getDueDate()))
                    .putProperty("cycleStart", bill.getCycleStart())
                    .putProperty("cycleEnd", bill.getCycleEnd())
                    .putProperty("billValue", bill.getTotalValue())
                    .putProperty("automaticDebitEnabled", bill.isAutomaticDebitEnabled());

            // A null reason, as from the short overload, leaves the selectedReason property out
            // rather than sending it empty.
            if (reason != null) {
                build.putProperty("selectedReason", reason);
            }
            // The event name is set only after all properties are added, and then build(context)
            // emits the event.
            build.trackEvent( eventName ).build(context);
        }
    }
}
