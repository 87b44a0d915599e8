/*
 * Shows a non-cancelable dialog whose body is an HTML-formatted string resource and whose only
 * exit is its confirm button, which dismisses the dialog and reports back through
 * PositiveButtonClicked. The dialog most recently shown is kept in a static field shared by all
 * instances.
 */
package br.com.torlalin.troubleshooting;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

public class DialogDiagnostic {
    /**
     * Each call to show overwrites this field with the newest dialog, so it only ever references
     * the last one shown.
     */
    private static AlertDialog alertDialog;


    public interface PositiveButtonClicked {
        void gotIt();
    }

    public void show(Context context, PositiveButtonClicked positiveButtonClicked, @StringRes int stringRes) {
        createView(context, positiveButtonClicked, stringRes);
    }

    private void createView(Context context, final PositiveButtonClicked positiveButtonClicked, @StringRes int stringRes) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_more_than_one_diagnostic, null);
        TextView textView = view.findViewById(R.id.label_many_problems);
        textView.setText(Html.fromHtml(
                context.getResources().getString(stringRes)));


        builder.setView(view);
        // With cancel disabled, back presses and outside taps do nothing, so the button listener
        // is the only path to dismissal and to gotIt.
        builder.setCancelable(false);

        View nextel_got_it = view.findViewById(R.id.btn_i_got_it);
        final AlertDialog dialog = builder.create();
        nextel_got_it.setOnClickListener(v -> {
            // The button dismisses its own dialog and clears the field only if it still holds that dialog. gotIt still runs.
            dialog.dismiss();
            if (alertDialog == dialog) {
                alertDialog = null;
            }
            positiveButtonClicked.gotIt();
        });
        alertDialog = dialog;
        alertDialog.show();
    }
}
