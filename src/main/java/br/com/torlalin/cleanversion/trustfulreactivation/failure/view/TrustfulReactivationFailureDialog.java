/*
 * Shows the reactivation failure popup inside the hosting reactivation activity. onAttach builds
 * the local presenter, and onViewCreated fetches the activity's presenter before running the local
 * one. The local presenter's start calls back into the setup methods here to fill the subtitle,
 * buttons and header. Cancel and back both go to the activity presenter's confirmation step, and
 * retry asks it to request reactivation again. Each of these paths reports an analytics event
 * through that same activity presenter.
 */
package br.com.torlalin.cleanversion.trustfulreactivation.failure.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.PopupFragmentDialogBackPressed;
import br.com.torlalin.cleanversion.trustfulreactivation.TrustfulReactivationActivity;
import br.com.torlalin.cleanversion.trustfulreactivation.TrustfulReactivationContract;
import br.com.torlalin.cleanversion.trustfulreactivation.failure.TrustfulReactivationFailureContract;
import br.com.torlalin.cleanversion.trustfulreactivation.failure.TrustfulReactivationFailurePresenter;
import br.com.torlalin.cleanversion.util.mondriancolors.ColorProvider;

import com.google.common.base.Preconditions;

import java.util.Date;
import java.util.HashMap;

public class TrustfulReactivationFailureDialog extends DialogFragment implements TrustfulReactivationFailureContract.View, PopupFragmentDialogBackPressed {

    private TrustfulReactivationFailureContract.Presenter mPresenter;

    private TrustfulReactivationContract.Presenter mActivityPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created at attach so that it already exists when onViewCreated calls start.
        mPresenter = new TrustfulReactivationFailurePresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cv_fragment_trustfulreactivation_reactivatefailure_dialog, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be assigned before start runs, because setSubtitle and the button listeners read
        // it. The cast fails if the host is not the reactivation activity.
        mActivityPresenter = Preconditions.checkNotNull(((TrustfulReactivationActivity) getActivity()).getPresenter());
        mPresenter.start();

        // A missing lastBillDueDate extra falls back to 0, so the tracked value becomes a Date at
        // the epoch rather than null.
        Date dueDate = new Date(getActivity().getIntent().getLongExtra("lastBillDueDate",0));
        HashMap<String,Object> dueDateHashMap = new HashMap<>();
        dueDateHashMap.put("billDueDate", dueDate);
        mActivityPresenter.trackEvent("TrustfulReactivation: FailureDialog View", dueDateHashMap);
    }

    @Override
    public void setSubtitle() {
        ((TextView) getView().findViewById(R.id.popup_header_subtitle)).setText(mActivityPresenter.getReason());
    }

    /**
     * Cancel reuses the back path, so both trigger the same confirmation call and tracking event.
     */
    @Override
    public void setCancelButton() {
        ((Button) getView().findViewById(R.id.btn_cancel)).setOnClickListener(v -> { this.onBackPressed(); });
    }

    @Override
    public void setRetryButton() {
        ((Button) getView().findViewById(R.id.btn_try_again)).setOnClickListener(v -> {
            // Reactivation is requested before the tap is tracked.
            mActivityPresenter.requestReactivation();
            mActivityPresenter.trackEvent("TrustfulReactivation: FailureDialogRetryButton Tap");
        });
    }

    @Override
    public void setBackgroundHeader() {
        LinearLayout header = getView().findViewById(R.id.popup_header);

        ColorProvider colorProvider = ColorProvider.Companion.errorBackground();

        header.setBackgroundResource(colorProvider.provide());
    }

    @Override
    public void onBackPressed() {
        mActivityPresenter.openConfirmation();
        mActivityPresenter.trackEvent("TrustfulReactivation: FailureDialogBackButton Tap");
    }

    @Override
    public void setPresenter(TrustfulReactivationFailureContract.Presenter presenter) {
        // Replaces the presenter built in onAttach; the start call in onViewCreated uses whichever
        // presenter was set last.
        mPresenter = Preconditions.checkNotNull(presenter);
    }
}
