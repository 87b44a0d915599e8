/*
 * Shows a modal dialog with one button about phone consumption, choosing the text by the user's
 * plan. Control and prepaid plans share one message. Any other non-empty plan gets the postpaid
 * message followed by the date two days before today. Nothing is shown when the plan is null or
 * empty.
 */
package br.com.torlalin.cleanversion.comsumption.phone;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.util.StringUtils;
import br.com.torlalin.cleanversion.util.UserPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class PhoneConsumptionAlert {

    public static void start(Context context) {
        String plan = UserPreferences.getInstance().getUser().getPlan();
        if (StringUtils.isNullOrEmpty(plan)) {
            return;
        }

        String message = "";

        // The plan comparison ignores case through toLowerCase, so "CONTROLE" and "Controle" both
        // match.
        if (isControlPlan(plan) || isPrepaid(plan)) {
            message = context.getString(R.string.phone_consumption_control_plan_message);
        } else {
            message = context.getString(R.string.phone_consumption_postpaid_plan_message)
                    + " " + minutesUpdate();
        }

        displayAlert(context, message);
    }

    private static void displayAlert(Context context, String message) {
        // With setCancelable(false), back and outside taps do not dismiss the dialog; only the
        // neutral OK button does.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setTitle("")
                .setCancelable(false)
                .setNeutralButton(context.getString(android.R.string.ok),
                        (dialog, id) -> dialog.cancel());

        // The message view is looked up after show(); any exception while showing or centering it
        // is swallowed, so the alert may silently not appear.
        try {
            AlertDialog alert = builder.create();
            alert.show();
            TextView msgTxt = (TextView) alert.findViewById(android.R.id.message);
            msgTxt.setGravity(Gravity.CENTER);
        } catch (Exception e) {
            // failures while showing the dialog are ignored
        }
    }

    private static boolean isControlPlan(String plan) {
        return "controle".equals(plan.toLowerCase());
    }

    private static boolean isPrepaid(String plan) {
        return "prepago".equals(plan.toLowerCase());
    }

    private static String minutesUpdate() {
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls across month and year, so on the 1st of a month this gives the
        // second-to-last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -2);
        return df.format(calendar.getTime());
    }
}
