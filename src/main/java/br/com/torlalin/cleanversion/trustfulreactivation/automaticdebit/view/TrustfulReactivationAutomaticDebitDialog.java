/*
 * Dialog offering a jump to AutomaticDebitActivity, hosted by TrustfulReactivationActivity.
 * onAttach builds the local presenter; onViewCreated takes the activity's presenter, then starts
 * the local one, which calls back into both button setup methods here. Declining, by button or
 * back press, and accepting both call closeSuccess on the activity presenter and log a tap event;
 * accepting also starts the new activity.
 */
package br.com.torlalin.cleanversion.trustfulreactivation.automaticdebit.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.automaticdebit.activity.AutomaticDebitActivity;
import br.com.torlalin.cleanversion.base.PopupFragmentDialogBackPressed;
import br.com.torlalin.cleanversion.trustfulreactivation.TrustfulReactivationActivity;
import br.com.torlalin.cleanversion.trustfulreactivation.TrustfulReactivationContract;
import br.com.torlalin.cleanversion.trustfulreactivation.automaticdebit.TrustfulReactivationAutomaticDebitContract;
import br.com.torlalin.cleanversion.trustfulreactivation.automaticdebit.TrustfulReactivationAutomaticDebitPresenter;

public class TrustfulReactivationAutomaticDebitDialog extends DialogFragment implements TrustfulReactivationAutomaticDebitContract.View, PopupFragmentDialogBackPressed {
    private TrustfulReactivationAutomaticDebitContract.Presenter mPresenter;
    private TrustfulReactivationContract.Presenter mActivityPresenter;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Created here, before any view exists, and replaced if setPresenter is called later.
        mPresenter = new TrustfulReactivationAutomaticDebitPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cv_fragment_trustfulreactivation_autodebit_dialog, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The host must be a TrustfulReactivationActivity or the cast throws ClassCastException;
        // it is assigned before any click can happen, since every handler and the view event below
        // use it.
        mActivityPresenter = ((TrustfulReactivationActivity)getActivity()).getPresenter();

        // Runs only after onCreateView has returned the layout, so getView in the setup methods is
        // non-null.
        mPresenter.start();

        mActivityPresenter.trackEvent("TrustfulReactivation: SuccessDialog View");
    }

    @Override
    public void setNegativeButton() {
        // The negative button shares the back press path, so both log the same not-now event.
        Button button = getView().findViewById(R.id.button_negative);
        button.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void setPositiveButton() {
        Button button = getView().findViewById(R.id.button_positive);

        button.setOnClickListener(v -> {
            mActivityPresenter.trackEvent("TrustfulReactivation: SuccessDialogWantADButton Tap");
            mActivityPresenter.closeSuccess();

            // Launched after closeSuccess has been called; the intent carries no extras.
            startActivity(new Intent(getActivity(), AutomaticDebitActivity.class));
        });
    }

    @Override
    public void onBackPressed() {
        mActivityPresenter.closeSuccess();
        mActivityPresenter.trackEvent("TrustfulReactivation: SuccessDialogNotNowADButton Tap");
    }

    @Override
    public void setPresenter(TrustfulReactivationAutomaticDebitContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
