/*
 * Builds and sends an analytics event for a bill notification. The name combines the bill's state
 * with either the tapped button or a view, and the properties carry the bill's total and cycle
 * period.
 */
package br.com.torlalin.cleanversion.home.helper;

import android.content.Context;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.cleanversion.bill.v3.model.Bill;
import br.com.torlalin.cleanversion.util.DateUtils;

import java.util.HashMap;
import java.util.Map;

public class BillNotificationAnalyticsHelper {

  private static final String FEATURE = "HomeNotification:";
  private static final String VIEW_ACTION = "View";
  private static final String TAP_ACTION = "Tap";
  private static final String BASE_COMPONENT = "Notification";

  private BillNotificationAnalyticsHelper() {
    // NO-OP
  }

  public static void track(Context context, Bill bill, BillNotificationAction action) {
    String eventName = buildEventString(bill, action);
    Map<String, Object> properties = billProperties(bill);

    AnalyticsAPI.getDefaultTracker().tagEventWithProperties(eventName, properties);
  }

  /**
   * A null bill yields an empty name, and a null action means a view. For example, a pending bill
   * with VIEW_BUTTON gives "HomeNotification: PendingBillNotificationViewButton Tap". With no
   * action it gives "HomeNotification: PendingBillNotification View".
   */
  protected static String buildEventString(Bill bill, BillNotificationAction action) {
    String eventName = "";
    if (bill != null) {
      String restOfName = "";
      if (action != null) {
        restOfName = BASE_COMPONENT.concat(action.getAction()
          .concat(" ")
          .concat(TAP_ACTION));
      } else {
        restOfName = BASE_COMPONENT.concat(" ")
          .concat(VIEW_ACTION);
      }
      eventName = FEATURE.concat(" ");
      // States are checked in the order pending, overdue, paid, and a bill in none of them gets no
      // state text.
      if (bill.isPending()) {
        eventName = eventName.concat("PendingBill");
      } else if (bill.isOverdue()) {
        eventName = eventName.concat("OverdueBill");
      } else if (bill.isPaid()) {
        eventName = eventName.concat("PaidBill");
      }
      eventName = eventName.concat(restOfName);
    }
    return eventName;
  }

  protected static Map<String, Object> billProperties(Bill bill) {
    Map<String, Object> properties = new HashMap<>();
    // A null bill yields an empty map, so the event is still sent, without properties.
    if (bill != null) {
      properties.put("billValue", bill.getTotalValue());
      properties.put("billPeriod", billPeriod(bill));
    }
    return properties;
  }

  /**
   * Expects a non-null bill. Returns null when there is no cycle, otherwise the formatted start
   * and end dates joined by a hyphen.
   */
  protected static String billPeriod(Bill bill) {
    String period = null;
    Bill.Cycle cycle = bill.getCycle();
    if (cycle != null) {
      String startDate = DateUtils.formatDate(cycle.getStart());
      String endDate = DateUtils.formatDate(cycle.getEnd());
      period = startDate.concat("-").concat(endDate);
    }
    return period;
  }

}
