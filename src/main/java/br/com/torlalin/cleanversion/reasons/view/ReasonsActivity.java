/*
 * Lists the available reasons and sends the one the user picks. onCreate builds the presenter,
 * which registers itself, and start triggers the load. showAllReasons then creates the adapter,
 * with this activity as its selection listener. Each selection enables the send button and rebinds
 * its click to the newly selected reason, so a press sends the latest choice. A successful send
 * opens ReasonSuccessActivity with the result and the reason's description, then closes this
 * screen.
 */
package br.com.torlalin.cleanversion.reasons.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.databinding.ActivityReasonsBinding;
import br.com.torlalin.cleanversion.reasons.analitycs.ReasonAnalytics;
import br.com.torlalin.cleanversion.reasons.contract.ReasonContract;
import br.com.torlalin.cleanversion.reasons.model.Reason;
import br.com.torlalin.cleanversion.reasons.model.ReasonAction;
import br.com.torlalin.cleanversion.reasons.model.ReasonListItem;
import br.com.torlalin.cleanversion.reasons.presenter.ReasonsPresenter;
import br.com.torlalin.cleanversion.reasons.repository.ReasonRepository;

import java.util.List;

public class ReasonsActivity extends BaseActivity<ActivityReasonsBinding>
        implements ReasonContract.View, ReasonsItemAdapter.OnSelectItemListener {

    private ReasonContract.Presenter presenter;
    private ReasonsItemAdapter reasonsItemAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ReasonsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new ReasonsPresenter(this, new ReasonRepository());
        presenter.start();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reasons;
    }

    @Override
    protected int getToolbarResId() {
        return R.id.toolbar;
    }

    @Override
    public void showAllReasons(List<ReasonListItem> reasons) {
        // Callbacks can arrive after the activity is gone, so the view is touched only while
        // viewIsAlive() is true.
        if (viewIsAlive()) {
            ReasonAnalytics.sendEvent("Billing: SecondBillEmailCustomerReasonIndex View", this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // A new adapter is built for each result, so any earlier selection is dropped.
            reasonsItemAdapter = new ReasonsItemAdapter(reasons, this);
            binding.reasonsListContent.setLayoutManager(layoutManager);
            binding.reasonsListContent.setAdapter(reasonsItemAdapter);
        }
    }

    @Override
    public void showReasonSuccess(ReasonAction action, Reason reason) {
        if (viewIsAlive()) {
            ReasonSuccessActivity.start(this, action, reason.getDescription());
            // Finishing here keeps this list off the back stack once a reason is sent.
            finish();
        }
    }

    @Override
    public void showReasonError() {
        // The retry action reloads the whole list.
        showError(R.id.error_or_loading_container, R.id.content_container, () -> presenter.getAllReasons());
    }

    @Override
    public void hideReasonError() {
        hideError(R.id.error_or_loading_container, R.id.content_container);
    }

    @Override
    public void showLoad() {
        showLoad(R.id.error_or_loading_container, R.id.content_container);
    }

    @Override
    public void hideLoad() {
        hideLoad(R.id.error_or_loading_container, R.id.content_container);
    }

    @Override
    public void setPresenter(ReasonContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSelectItemListener() {
        Reason reasonSelected = reasonsItemAdapter.getItemSelected();
        // getItemSelected reads the adapter's last selected position, which the adapter sets
        // before it calls this listener.
        if (reasonSelected != null) {
            binding.reasonsSend.setEnabled(true);
            sendReason(reasonSelected);
        }
    }

    private void sendReason(Reason reason) {
        // Replaces the previous listener; the lambda captures the reason chosen at selection time.
        binding.reasonsSend.setOnClickListener(v -> presenter.sendReason(reason));
    }
}
