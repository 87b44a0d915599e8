/*
 * Collects the bank, agency, account and check digit for automatic debit enrollment, hands them to
 * the form presenter and shows the outcome. Data comes from the host AutomaticDebitActivity, and
 * the presenter built in onViewCreated is stored through setPresenter and can fill the horizontal
 * main-bank list through showMainBanksList. The chosen bank sits in one field written by the
 * horizontal adapter, by selectBank and by the BankListActivity result. Submitting validates the
 * fields, swaps the content for a loading view and calls the presenter. Success moves to
 * AutomaticDebitEndFragment; errors either mark specific fields or show an ErrorFragment whose
 * retry resubmits.
 */
package br.com.torlalin.cleanversion.automaticdebit.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.GAProxy;
import br.com.torlalin.cleanversion.appboy.AppBoyApplicationInteractor;
import br.com.torlalin.cleanversion.appboy.LogTrigger;
import br.com.torlalin.cleanversion.automaticdebit.AutomaticDebitAnalytics;
import br.com.torlalin.cleanversion.automaticdebit.activity.AutomaticDebitActivity;
import br.com.torlalin.cleanversion.automaticdebit.activity.BankListActivity;
import br.com.torlalin.cleanversion.automaticdebit.contract.AutomaticDebitAnalyticsContract;
import br.com.torlalin.cleanversion.automaticdebit.contract.AutomaticDebitFormContract;
import br.com.torlalin.cleanversion.automaticdebit.model.AutoDebitInfo;
import br.com.torlalin.cleanversion.automaticdebit.model.AutoDebitResult;
import br.com.torlalin.cleanversion.automaticdebit.model.Bank;
import br.com.torlalin.cleanversion.automaticdebit.presenter.AutomaticDebitFormPresenter;
import br.com.torlalin.cleanversion.automaticdebit.view.BanksAdapter;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentAutomaticdebitFormBinding;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.util.formatting.StringFormatter;

import java.util.ArrayList;
import java.util.List;

public class AutomaticDebitFormFragment extends BaseFragment<CvFragmentAutomaticdebitFormBinding> implements AutomaticDebitFormContract.View, AutomaticDebitAnalyticsContract.View {

    private AutomaticDebitFormContract.Presenter presenter;
    private AutomaticDebitActivity mActivity;
    /**
     * Taken from the host in onViewCreated; it supplies the CPF, the name and the full bank list
     * whose indices BankListActivity sends back.
     */
    private AutoDebitInfo automaticDebitInfo;
    private AutomaticDebitAnalytics analyticsInteractor;
    private GAProxy analytics = CleanVersionApplicationConfig.getAnalytics();

    // Main banks list
    private Context context;
    private List<Bank> mainBanksData;
    private BanksAdapter banksAdapter;
    /**
     * Null means no bank is chosen; validFields reports that as a required field, and
     * setAutomaticDebit reads the code only after that check passes.
     */
    private Bank selectedBank;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mActivity = (AutomaticDebitActivity) getActivity();

        automaticDebitInfo = mActivity.getAutomaticDebitInfo();
        final String HIDDEN_CPF = "XXX.XXX.XXX-XX";
        // The CPF is formatted against the masked pattern, with X as the placeholder character,
        // before it is displayed.
        String str = StringFormatter.formattedString(automaticDebitInfo.getCpf(), HIDDEN_CPF, "X");
        binding.textInputValue.setText(str);
        binding.textInputValue2.setText(automaticDebitInfo.getName());

        bindClicks();
        setupMainBanksList();
        setupFullBanksList();
        // Plain text input lets letters through, since both the text watcher and validFields
        // accept letters as check digits.
        binding.digitValue.setInputType(InputType.TYPE_CLASS_TEXT);

        // Started last, so mainBanksData and banksAdapter already exist if the presenter calls
        // showMainBanksList; this fragment keeps the instance only if setPresenter is called.
        new AutomaticDebitFormPresenter(this, automaticDebitInfo).start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for setupMainBanksList, which runs later, in onViewCreated.
        this.context = context;
        analyticsInteractor = AutomaticDebitAnalytics.getInstance(getContext());
        analyticsInteractor.tagEvent("AutoDebit: BankDataScreen View");

        analytics.track("automatic_debit","debito_automatico_cadastro","");
    }

    private void bindClicks() {
        binding.automaticdebitFormRequest.setOnClickListener(view -> {
            analyticsInteractor.tagEvent("AutoDebit: BankDataConfirmButton Tap");
            setAutomaticDebit();
        });

        binding.digitValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing.
            }

            @Override
            public void afterTextChanged(Editable editable) {
                final String VALID_CHARACTERS = "0123456789abcdefghijklmnopqrstuvwxyz";
                // This is a substring test on the whole text: 5 or abc is kept, while 5x or ba is
                // not a run of the sequence, so the field is cleared.
                if (!VALID_CHARACTERS.contains(editable.toString().toLowerCase())) {
                    editable.clear();
                }
            }
        });
    }

    private void setAutomaticDebit() {
        // Earlier error marks are reset first, so only the problems from this attempt stay
        // visible.
        clearErrors();
        if (validFields()) {
            binding.contentView.setVisibility(View.GONE);
            binding.loading.showLoading(getContext(), false);
            binding.loadingView.setVisibility(View.VISIBLE);

            // validFields has already rejected a null selectedBank, so its code can be read here.
            String code = selectedBank.getCode();
            String agency = binding.agencyValue.getText().toString();
            String account = binding.accountValue.getText().toString();
            String verifyDigit = binding.digitValue.getText().toString();
            // Loading stays visible until a callback arrives; onAutomaticDebitError is what
            // restores the content view.
            presenter.requestAutomaticDebit(code, agency, account, verifyDigit);
        }
    }

    private void retry() {
        analyticsInteractor.tagEvent("AutoDebit: RetryButton Tap");
        // Removes the error fragment if one sits in the container; otherwise an empty transaction
        // is committed.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment errorFragment = getFragmentManager().findFragmentById(R.id.automaticdebit_form_error_fragment);
        if (errorFragment != null) {
            transaction.remove(errorFragment);
        }
        transaction.commit();

        Animation exitAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.exit_to_left);
        binding.automaticdebitFormErrorFragment.clearAnimation();
        binding.automaticdebitFormErrorFragment.setAnimation(exitAnimation);
        binding.automaticdebitFormErrorFragment.setVisibility(View.GONE);
        // Resubmits whatever is currently in the fields, so validation runs again.
        setAutomaticDebit();
    }

    private boolean validFields() {
        // Every check runs without returning early, so all failing fields are marked at once.
        boolean isValid = true;

        if (selectedBank == null) {
            showError(binding.bankMessage, binding.bankUnderline, R.string.requiredField);
            isValid = false;
        }

        if (binding.agencyValue.getText().toString().isEmpty()) {
            showError(binding.agencyMessage, binding.agencyUnderline, R.string.requiredField);
            isValid = false;
        }

        // Account and check digit share one message line; the digit field only gets a red
        // underline.
        if (binding.accountValue.getText().toString().isEmpty() ||
                binding.digitValue.getText().toString().isEmpty()) {
            showError(binding.accountMessage, binding.accountUnderline, R.string.requiredField);
            showError(null, binding.digitUnderline, null);
            isValid = false;
        }

        String subset = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        // Same substring rule as the text watcher, but uppercased: AB passes and BA fails. With an
        // empty account and digit BA, the invalid-digit text replaces the required-field text set
        // just above.
        if (!subset.contains(binding.digitValue.getText().toString().toUpperCase())) {
            showError(binding.accountMessage, binding.accountUnderline, R.string.invalid_digit);
            showError(null, binding.digitUnderline, null);
            isValid = false;
        }

        return isValid;
    }

    private void clearErrors() {
        // The bank line is reset to its hint text and keeps its current visibility, while the
        // other message lines are hidden.
        clear(binding.bankMessage, binding.bankUnderline, R.string.automaticdebit_form_banks_message);
        clear(binding.agencyMessage, binding.agencyUnderline, null);
        clear(binding.accountMessage, binding.accountUnderline, null);
        clear(null, binding.digitUnderline, null);
    }

    private void clear(TextView textView, View underline, Integer textResId) {
        int color = getResources().getColor(R.color.automaticdebit_default_color);
        if (textView != null) {
            textView.setTextColor(color);
            // A null text resource hides the line; otherwise the text is replaced and the
            // visibility is left as it is.
            if (textResId == null) {
                textView.setVisibility(View.INVISIBLE);
            } else {
                textView.setText(textResId);
            }
        }
        underline.setBackgroundColor(color);
    }

    private void showError(TextView textView, View underline, Integer textId) {
        int color = getResources().getColor(R.color.automaticdebit_error_message);
        // With no text id or no view, only the underline turns red, which is how the digit field
        // is marked.
        if (textId != null && textView != null) {
            textView.setText(textId);
            textView.setTextColor(color);
            textView.setVisibility(View.VISIBLE);
        }
        underline.setBackgroundColor(color);
    }

    @Override
    public void setPresenter(AutomaticDebitFormContract.Presenter presenter) {
        // The only place the presenter field is assigned; submitting and the other-bank choice
        // both depend on it.
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_automaticdebit_form;
    }

    @Override
    public void onAutomaticDebitSet(AutoDebitResult response) {
        // No arguments are passed, so the end screen treats SUBSCRIBED as false.
        mActivity.changeFragment(new AutomaticDebitEndFragment(), this);
        AppBoyApplicationInteractor.sendTrigger(mActivity.getApplicationContext(), LogTrigger.TRIGGER_AUTOMATIC_DEBIT);
    }

    @Override
    public void onAutomaticDebitError(AutoDebitResult response) {
        binding.loadingView.setVisibility(View.GONE);
        // The form is shown again before the reasons are examined, so it is back on screen
        // whichever branch follows.
        binding.contentView.setVisibility(View.VISIBLE);

        // A null result, or one without reasons, means no usable response, which is shown as a
        // generic failure.
        if (response == null || response.getReason() == null) {
            failure();
            return;
        }

        // Both reasons are checked independently, so an invalid digit and an invalid agency can be
        // marked together; a reason list holding neither falls back to failure.
        boolean foundErrorReason = false;
        if (response.getReason().contains(AutoDebitResult.ErrorReason.INVALID_ACCOUNT_VERIFY_DIGIT)) {
            foundErrorReason = true;
            showError(binding.accountMessage, binding.accountUnderline, R.string.invalid_digit);
            showError(null, binding.digitUnderline, null);
        }

        if (response.getReason().contains(AutoDebitResult.ErrorReason.INVALID_BANK_AGENCY)) {
            foundErrorReason = true;
            showError(binding.agencyMessage, binding.agencyUnderline, R.string.invalid_agency);
        }

        if (!foundErrorReason) {
            failure();
        }
    }

    @Override
    public void failure() {
        analyticsInteractor.tagEvent("AutoDebit: ErrorScreen View");
        // Each call adds a new ErrorFragment to the container; retry removes the one it finds by
        // the container id.
        Fragment errorFragment = new ErrorFragment().retry(v -> retry());
        Animation enterFromRight = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_right);
        binding.automaticdebitFormErrorFragment.clearAnimation();
        binding.automaticdebitFormErrorFragment.setAnimation(enterFromRight);
        binding.automaticdebitFormErrorFragment.setVisibility(View.VISIBLE);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.add(R.id.automaticdebit_form_error_fragment, errorFragment);
        transaction.commit();
        // Run at once, so the error fragment is attached before this method returns rather than
        // whenever the commit is scheduled.
        getFragmentManager().executePendingTransactions();
    }

    @Override
    public void animationEnd() {
        mActivity.animationEnded();
    }

    @Override
    public void showBanksList() {
        binding.bankListContainer.setVisibility(View.VISIBLE);
        binding.bankList.setVisibility(View.GONE);
    }

    @Override
    public void openBankList() {
        Intent intent = new Intent(getActivity(), BankListActivity.class);
        // The cast needs getBanks to return an ArrayList instance; otherwise it throws
        // ClassCastException.
        intent.putParcelableArrayListExtra("bank_list", (ArrayList<? extends Parcelable>) automaticDebitInfo.getBanks());
        // The request code is matched in onActivityResult.
        startActivityForResult(intent, BankListActivity.BANK_LIST_REQUEST_CODE);
    }

    @Override
    public void selectBank(Bank bank) {
        selectedBank = bank;
        binding.bankFullList.setText(bank.getName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == BankListActivity.BANK_LIST_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // bank_position indexes the same list sent in openBankList; getInt gives 0 when the
            // extra is missing, and data must be non-null on a RESULT_OK reply.
            Integer bankPosition = data.getExtras().getInt("bank_position");
            // This local shadows the field; selectBank is what stores the choice.
            Bank selectedBank = automaticDebitInfo.getBanks().get(bankPosition);
            selectBank(selectedBank);
            showBanksList();
        }
    }

    @Override
    public void showMainBanksList(List<Bank> banks) {
        // Cleared and refilled rather than reassigned, because banksAdapter holds this same list
        // instance.
        mainBanksData.clear();
        mainBanksData.addAll(banks);
        banksAdapter.notifyDataSetChanged();
    }

    private void setupMainBanksList() {
        mainBanksData = new ArrayList<>();
        banksAdapter = new BanksAdapter(context, mainBanksData);
        banksAdapter.setBankSelectListener(new BanksAdapter.OnBankSelectListener() {
            @Override
            public void onBankSelected(Bank bank) {
                selectedBank = bank;
            }

            @Override
            public void onBankDeselected() {
                selectedBank = null;
            }

            @Override
            public void onOtherSelected() {
                // Choosing other clears any horizontal pick, so a stale main bank is not
                // submitted, and asks the presenter to show the full list.
                selectedBank = null;
                presenter.showBanksList();
            }
        });

        // Main banks scroll horizontally; the full list is picked in BankListActivity.
        binding.bankList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        binding.bankList.setAdapter(banksAdapter);
    }

    private void setupFullBanksList() {
        binding.bankFullList.setOnClickListener(view -> openBankList());
    }

    @Override
    public void onBackPressed() {
        // Only records the tap; nothing is navigated here.
        analyticsInteractor.tagEvent("AutoDebit: BankDataBack Tap");
    }
}
