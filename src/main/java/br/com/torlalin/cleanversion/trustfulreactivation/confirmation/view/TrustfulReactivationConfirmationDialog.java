/*
 * Confirmation dialog hosted by TrustfulReactivationActivity that shows the activity presenter's
 * reason text under an error-colored header. onAttach builds the local presenter; onViewCreated
 * fetches the activity presenter, starts the local one so it calls back into the setup methods
 * here, and logs a view event with the bill due date from the activity's intent. Confirm calls
 * requestReactivation; back, by button or system press, calls close or closeConfirmation depending
 * on isConfirmationFirst.
 */
package br.com.torlalin.cleanversion.trustfulreactivation.confirmation.view;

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
import br.com.torlalin.cleanversion.trustfulreactivation.confirmation.TrustfulReactivationConfirmationContract;
import br.com.torlalin.cleanversion.trustfulreactivation.confirmation.TrustfulReactivationConfirmationPresenter;
import br.com.torlalin.cleanversion.util.mondriancolors.ColorProvider;

import com.google.common.base.Preconditions;

import java.util.Date;
import java.util.HashMap;

public class TrustfulReactivationConfirmationDialog extends DialogFragment implements TrustfulReactivationConfirmationContract.View, PopupFragmentDialogBackPressed {
    private TrustfulReactivationContract.Presenter mActivityPresenter;
    private TrustfulReactivationConfirmationContract.Presenter mPresenter;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Built when attached, so it exists before onViewCreated calls start.
        mPresenter = new TrustfulReactivationConfirmationPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cv_fragment_trustfulreactivation_confirmation_dialog, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // checkNotNull throws NullPointerException at once if the activity has no presenter,
        // rather than on a later click; it must be set before start since setSubtitle reads
        // getReason.
        mActivityPresenter = Preconditions.checkNotNull(((TrustfulReactivationActivity)getActivity()).getPresenter());

        mPresenter.start();

        // Due date as epoch milliseconds; without the extra, the default 0 gives the Unix epoch.
        Date billDueDate = new Date(getActivity().getIntent().getLongExtra("lastBillDueDate", 0));

        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("billDueDate", billDueDate);
        mActivityPresenter.trackEvent("TrustfulReactivation: ConfirmDialog View", attributes);
    }

    @Override
    public void setSubtitle() {
        TextView subtitle = getView().findViewById(R.id.popup_confirmation_subtitle);
        subtitle.setText(mActivityPresenter.getReason());
    }

    @Override
    public void setConfirmButton() {
        Button button = getView().findViewById(R.id.btn_confirm);

        button.setOnClickListener(v -> {
            mActivityPresenter.requestReactivation();
            mActivityPresenter.trackEvent("TrustfulReactivation: ConfirmDialogConfirmButton Tap");
        });
    }

    @Override
    public void setBackButton() {
        Button button = getView().findViewById(R.id.btn_back);
        // Routes through onBackPressed so the button and system back share one branch and one
        // event.
        button.setOnClickListener(v -> onBackPressed());

    }

    @Override
    public void setBackgroundHeader() {
        LinearLayout background = getView().findViewById(R.id.popup_header);
        background.setBackgroundResource(ColorProvider.Companion.errorBackground().provide());
    }

    @Override
    public void onBackPressed() {
        // Logged before the branch, so the same event is sent whichever close path runs.
        mActivityPresenter.trackEvent("TrustfulReactivation: ConfirmDialogBackButton Tap");

        if (mActivityPresenter.isConfirmationFirst()) {
            mActivityPresenter.close();
        } else {
            mActivityPresenter.closeConfirmation();
        }
    }

    @Override
    public void setPresenter(TrustfulReactivationConfirmationContract.Presenter presenter) {
        // Rejects null with NullPointerException, keeping mPresenter non-null for the start call
        // in onViewCreated.
        mPresenter = Preconditions.checkNotNull(presenter);
    }
}
