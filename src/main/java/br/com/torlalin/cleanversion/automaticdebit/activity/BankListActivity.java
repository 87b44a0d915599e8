/*
 * Shows the banks passed in the launching intent under BANK_LIST and returns the tapped bank's
 * position as the activity result. A BankListAdapter binds the names and routes taps to
 * onBankSelected. That method tracks the choice through the presenter, puts the position under
 * BANK_LIST_SELECTED_OPTION with RESULT_OK, and finishes. The screen view and back presses are
 * reported through the same presenter.
 */
package br.com.torlalin.cleanversion.automaticdebit.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.automaticdebit.adapter.BankListAdapter;
import br.com.torlalin.cleanversion.automaticdebit.contract.BankListContract;
import br.com.torlalin.cleanversion.automaticdebit.model.Bank;
import br.com.torlalin.cleanversion.automaticdebit.presenter.BankListPresenter;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.databinding.CvActivityBankListBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BankListActivity extends BaseActivity<CvActivityBankListBinding> implements BankListContract.View {

    public static final String BANK_LIST_SELECTED_OPTION = "bank_position";
    public static final int BANK_LIST_REQUEST_CODE = 1;
    public static final String BANK_LIST = "bank_list";

    private ArrayList<Bank> bankList;
    private BankListContract.Presenter presenter;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here with this view; setPresenter can replace it later.
        presenter = new BankListPresenter(this);
        presenter.trackEvent(AutomaticDebitActivity.LOG_AUTOMATIC_DEBIT_TAG + "BankListScreen View");

        // The adapter copies this list, and onBankSelected reads names from this field by
        // position, so both keep the same order.
        bankList = getIntent().getParcelableArrayListExtra(BANK_LIST);
        binding.bankList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.bankList.setAdapter(new BankListAdapter(this, bankList));

        configureToolbar();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Tracked after super.onBackPressed, which finishes the activity, so the event is sent
        // while it is closing.
        presenter.trackEvent(AutomaticDebitActivity.LOG_AUTOMATIC_DEBIT_TAG + "BankListBack Tap");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_activity_bank_list;
    }

    @Override
    public void setPresenter(final BankListContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBankSelected(final int position) {
        Map<String, Object> params = new HashMap<>();
        // The position comes from the adapter and indexes the same list order that the intent
        // supplied.
        params.put("bankName", bankList.get(position).getName());
        presenter.trackEvent(AutomaticDebitActivity.LOG_AUTOMATIC_DEBIT_TAG + "BankListItem Tap", params);

        Intent mIntent = new Intent();
        // Only the index is returned, so it refers to the order of the list passed in under
        // BANK_LIST.
        mIntent.putExtra(BANK_LIST_SELECTED_OPTION, position);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    private void configureToolbar() {
        final Toolbar toolbar = findViewById(R.id.automaticdebit_home_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.automaticdebit_bank_list_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
