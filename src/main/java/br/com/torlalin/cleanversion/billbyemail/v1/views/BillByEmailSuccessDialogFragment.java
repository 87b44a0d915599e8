/*
 * Builds a non-cancelable confirmation alert saying bills will now go to the email passed in the
 * arguments under EMAIL_KEY. The string resource is formatted with that email and parsed as HTML,
 * so markup in the resource is rendered.
 */
package br.com.torlalin.cleanversion.billbyemail.v1.views;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import br.com.torlalin.cleanversion.R;

public class BillByEmailSuccessDialogFragment extends DialogFragment {

    public static final String EMAIL_KEY = "email";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Callers must set arguments containing EMAIL_KEY before showing the dialog.
        String email = arguments.getString(EMAIL_KEY);
        Spanned content = Html.fromHtml(getString(R.string.from_now_on_send_email_by_email, email));

        // Uses the app's dialog theme rather than the activity's default alert style.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CleanTheme_Dialog);
        builder.setMessage(content)
                .setTitle(getString(R.string.bill_by_email_ready))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.bill_by_email_ok_got_it), (dialog, id) -> { });
        return builder.create();
    }
}
