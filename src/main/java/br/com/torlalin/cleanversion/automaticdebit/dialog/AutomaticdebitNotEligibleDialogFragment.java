/*
 * Shows an alert that cannot be cancelled. Its message comes from the fragment arguments, and its
 * only button, OK, tags an analytics event and finishes the host activity. The analytics singleton
 * is fetched in onCreate, before onCreateDialog uses it. onPause also finishes the host, so the
 * activity does not outlive the dialog.
 */
package br.com.torlalin.cleanversion.automaticdebit.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.automaticdebit.AutomaticDebitAnalytics;

public class AutomaticdebitNotEligibleDialogFragment extends DialogFragment {

    private AutomaticDebitAnalytics analyticsInteractor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with the builder's own setCancelable(false), this leaves OK as the only way
        // out, apart from the activity pausing.
        setCancelable(false);
        analyticsInteractor = AutomaticDebitAnalytics.getInstance(getContext());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CleanTheme_Dialog);
        // Arguments must be set, with an automaticdebit_canset_description string, before the
        // dialog is shown; with no arguments, getString is called on null and throws.
        builder.setMessage(bundle.getString("automaticdebit_canset_description"))
                .setTitle(R.string.automaticdebit_dialog_canset_title)
                .setCancelable(false)
                .setPositiveButton(R.string.dialog_ok, (dialog, which) -> {
                    analyticsInteractor.tagEvent("AutoDebit: PopUpPermissionOkButton Tap");
                    getActivity().finish();
                });

        // Tagged each time the dialog is built, which includes rebuilding it after recreation.
        analyticsInteractor.tagEvent("AutoDebit: PopUpPermission View");

        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
