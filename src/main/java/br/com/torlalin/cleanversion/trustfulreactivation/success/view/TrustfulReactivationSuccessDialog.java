/*
 * Shows the reactivation success popup in the hosting reactivation activity. Unlike the failure
 * dialog, it fetches the activity presenter at attach and then builds its own presenter. That
 * presenter's start wires the got-it button once the view exists. Both that button and back end in
 * the activity presenter's closeSuccess, and the view is tracked with the bill due date.
 */
package br.com.torlalin.cleanversion.trustfulreactivation.success.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.PopupFragmentDialogBackPressed;
import br.com.torlalin.cleanversion.trustfulreactivation.TrustfulReactivationActivity;
import br.com.torlalin.cleanversion.trustfulreactivation.TrustfulReactivationContract;
import br.com.torlalin.cleanversion.trustfulreactivation.success.TrustfulReactivationSuccessContract;
import br.com.torlalin.cleanversion.trustfulreactivation.success.TrustfulReactivationSuccessPresenter;

import com.google.common.base.Preconditions;

import java.util.HashMap;

public class TrustfulReactivationSuccessDialog extends DialogFragment implements TrustfulReactivationSuccessContract.View, PopupFragmentDialogBackPressed {

    private TrustfulReactivationSuccessContract.Presenter mPresenter;

    private TrustfulReactivationContract.Presenter mActivityPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Read at attach, after super.onAttach, so getActivity returns the host. The cast requires
        // the reactivation activity.
        mActivityPresenter = Preconditions.checkNotNull(((TrustfulReactivationActivity) getActivity()).getPresenter());
        mPresenter = new TrustfulReactivationSuccessPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cv_fragment_trustfulreactivation_reactivatesuccess_dialog, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.start();
        HashMap<String, Object> paramsHashMap = new HashMap<>();
        // Tracks the raw long, which defaults to 0 when the extra is absent, whereas the failure
        // dialog wraps the same value in a Date.
        paramsHashMap.put("billDueDate", getActivity().getIntent().getLongExtra("lastBillDueDate",0));
        mActivityPresenter.trackEvent("TrustfulReactivation: SuccessDialog View", paramsHashMap);
    }

    @Override
    public void setGotItButton() {
        ((Button) getView().findViewById(R.id.btn_ok_got_it)).setOnClickListener(v -> { this.onBackPressed(); });
    }

    /**
     * Closing goes only through closeSuccess; no tap event is tracked here, unlike the failure
     * dialog's back path.
     */
    @Override
    public void onBackPressed() {
        mActivityPresenter.closeSuccess();
    }

    @Override
    public void setPresenter(TrustfulReactivationSuccessContract.Presenter presenter) {
        // Replaces the presenter built in onAttach; onViewCreated starts whichever presenter was
        // set last.
        mPresenter = Preconditions.checkNotNull(presenter);
    }
}
