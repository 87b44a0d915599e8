/*
 * Dialog hosted by TrustfulReactivationActivity, showing the activity presenter's reason text
 * under a header with an error background. onViewCreated fetches the activity presenter, builds
 * and starts the local presenter, which calls back into the setup methods here, then logs a view
 * event carrying the bill due date from the activity's intent. Paid, see-bill and not-now or back
 * press each hand off to one activity presenter call (openConfirmation, openBill, closeSuspended)
 * and log a tap event.
 */
package br.com.torlalin.cleanversion.trustfulreactivation.begin.view;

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
import br.com.torlalin.cleanversion.trustfulreactivation.begin.TrustfulReactivationBeginContract;
import br.com.torlalin.cleanversion.trustfulreactivation.begin.TrustfulReactivationBeginPresenter;
import br.com.torlalin.cleanversion.util.mondriancolors.ColorProvider;

import java.util.Date;
import java.util.HashMap;

public class TrustfulReactivationBeginDialog extends DialogFragment implements TrustfulReactivationBeginContract.View, PopupFragmentDialogBackPressed {
    private TrustfulReactivationContract.Presenter mActivityPresenter;
    private TrustfulReactivationBeginContract.Presenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cv_fragment_trustfulreactivation_begin_dialog, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be set before start, because setSubtitle reads getReason from it synchronously; a
        // host other than TrustfulReactivationActivity fails the cast.
        mActivityPresenter = ((TrustfulReactivationActivity)getActivity()).getPresenter();

        // Unlike the other two dialogs, the local presenter is built in onViewCreated, so each new
        // view gets a fresh one.
        mPresenter = new TrustfulReactivationBeginPresenter(this);
        mPresenter.start();

        // Reads the due date as epoch milliseconds; without the extra, the default 0 gives the
        // Unix epoch.
        Date billDueDate = new Date(getActivity().getIntent().getLongExtra("lastBillDueDate", 0));

        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("billDueDate", billDueDate);
        mActivityPresenter.trackEvent("TrustfulReactivation: NoticeDialogAtHomeScreen View", attributes);
    }

    @Override
    public void setSubtitle() {
        TextView subtitle = getView().findViewById(R.id.popup_header_subtitle);
        subtitle.setText(mActivityPresenter.getReason());
    }

    @Override
    public void setNotNowButton() {
        Button button = getView().findViewById(R.id.btn_not_now);
        // Not now reuses the back press path, so both close and log identically.
        button.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void setSeeBillButton() {
        Button button = getView().findViewById(R.id.btn_bill_home);
        button.setOnClickListener(v -> {
            mActivityPresenter.openBill();
            mActivityPresenter.trackEvent("TrustfulReactivation: NoticeDialogSecondBillButton Tap");
        });
    }

    @Override
    public void setPaidButton() {
        Button button = getView().findViewById(R.id.btn_paid);
        button.setOnClickListener(v -> {
            mActivityPresenter.openConfirmation();
            mActivityPresenter.trackEvent("TrustfulReactivation: NoticeDialogPaidBillButton Tap");
        });
    }

    @Override
    public void setBackgroundHeader() {
        LinearLayout background = getView().findViewById(R.id.popup_header);
        // The background resource comes from ColorProvider's error background provider, the same
        // call the confirmation dialog uses.
        background.setBackgroundResource(ColorProvider.Companion.errorBackground().provide());
    }

    @Override
    public void onBackPressed() {
        mActivityPresenter.closeSuspended();
        mActivityPresenter.trackEvent("TrustfulReactivation: NoticeDialogNotNowButton Tap");
    }
    
    @Override
    public void setPresenter(TrustfulReactivationBeginContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
