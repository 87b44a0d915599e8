/*
 * Answers notification questions about a list of bills and remembers, in shared preferences, the
 * one bill id whose open-bill notice was dismissed. getOpen takes the last element as the open
 * bill, so the list must be set, non-empty and ordered with the newest bill last.
 */
package br.com.torlalin.cleanversion.bill.model;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.torlalin.cleanversion.bill.chart.ChartPointStatus;
import br.com.torlalin.cleanversion.util.SharedPreferencesUtils;

import java.util.List;

public class DetailedNotification {

    private List<DetailedBill> detailedBills;
    private static final String KEY_SHARED_PREFERENCES = "IGNORE_BILL_OPEN_NOTIFICATION";

    public void setDetailedBills(List<DetailedBill> bills) {
        this.detailedBills = bills;
    }

    public DetailedBill getOpen() {
        return detailedBills.get(detailedBills.size() - 1);
    }

    public Boolean haveBillOpen() {
        // Only PENDING counts as open; an overdue last bill does not.
        return getOpen().getPaymentStatus() == ChartPointStatus.PENDING;

    }

    public boolean haveBillOverdue() {
        for (DetailedBill bill : detailedBills){
            if (bill.getPaymentStatus() == ChartPointStatus.OVERDUE){
                return true;
            }
        }
        return false;
    }

    public DetailedBill getOverdue() {
        // Returns the first overdue bill in list order, or null when none is overdue.
        for (DetailedBill bill : detailedBills){
            if (bill.getPaymentStatus() == ChartPointStatus.OVERDUE){
                return bill;
            }
        }
        return null;
    }

    public Boolean ignoreOpen(Context context, String billId) {
        SharedPreferences preferences = SharedPreferencesUtils.get(context);
        // An empty string is the default when nothing is stored; billId must be non-null because
        // equals is called on it.
        String billIdPref = preferences.getString(KEY_SHARED_PREFERENCES, "");
        if (billId.equals(billIdPref)) {
            return true;
        } else {
            return false;
        }
    }

    public void setIgnoreOpen(Context context, String billId) {
        SharedPreferences.Editor editor = SharedPreferencesUtils.getEditor(context);
        // Overwrites the stored id, so only the most recently dismissed bill is remembered; commit
        // writes synchronously.
        editor.putString(KEY_SHARED_PREFERENCES, billId);
        editor.commit();
    }
}
