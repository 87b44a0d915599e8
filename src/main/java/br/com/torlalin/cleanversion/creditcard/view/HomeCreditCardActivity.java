/*
 * Screen listing a user's saved cards for paying a bill. start passes a CreditCardPayment and an
 * origin string as extras; onCreate reads the payment, fills the toolbar bill details and creates
 * a presenter that fetches the cards. The HomeCreditCardContract.View callbacks drive the rest:
 * progress show and hide, showListOfCreditCards, which turns responses into view items and adds
 * HomeCreditCardFragment, and showError, which hides the bill details and adds a retryable error
 * fragment. A RESULT_OK for CLOSE_ACTIVITY finishes this screen with RESULT_OK too.
 */
package br.com.torlalin.cleanversion.creditcard.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.creditcard.contract.HomeCreditCardContract;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPayment;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardResponse;
import br.com.torlalin.cleanversion.creditcard.presenter.HomeCreditCardPresenter;
import br.com.torlalin.cleanversion.creditcard.repository.HomeCreditCardRepository;
import br.com.torlalin.cleanversion.creditcard.util.CreditCardValidationEnum;
import br.com.torlalin.cleanversion.databinding.ActivityHomeCreditCardBinding;
import br.com.torlalin.cleanversion.fragment.CustomLoadingFragment;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.util.ActivityUtils;
import br.com.torlalin.cleanversion.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeCreditCardActivity extends BaseActivity<ActivityHomeCreditCardBinding> implements HomeCreditCardContract.View {

    /**
     * Only a child result with this request code and RESULT_OK closes this screen in
     * onActivityResult.
     */
    private static final int CLOSE_ACTIVITY = 35;
    private static final String CREDIT_CARD_PAYMENT = "CREDIT_CARD_PAYMENT";
    private static final String EXTRA_ORIGIN = "EXTRA_ORIGIN";
    private HomeCreditCardContract.HomeCreditCardPresenter presenter;

    private CustomLoadingFragment loadingFragment;
    private CreditCardPayment creditCardPayment;
    private ErrorFragment errorFragment;

    /**
     * context must be an Activity, or the cast throws ClassCastException; the caller's requestCode
     * identifies this screen's result to it.
     */
    public static void start(Context context, CreditCardPayment creditCardPayment, int requestCode, String origin) {
        Intent intent = new Intent(context, HomeCreditCardActivity.class);
        intent.putExtra(CREDIT_CARD_PAYMENT, creditCardPayment);
        intent.putExtra(EXTRA_ORIGIN, origin);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        creditCardPayment = getIntent().getParcelableExtra(CREDIT_CARD_PAYMENT);
        HomeCreditCardRepository repository = new HomeCreditCardRepository();
        // Runs before the fetch starts, so the due date and price show while the list loads; it
        // sets no text when no payment extra was passed.
        setupBillDetails();
        presenter = new HomeCreditCardPresenter(repository, this);
        presenter.fetchListOfCrediCards();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CLOSE_ACTIVITY && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_credit_card;
    }

    @Override
    protected int getToolbarResId() {
        return binding.creditCardToolbar.getId();
    }

    @Override
    public void showListOfCreditCards(List<CreditCardResponse> creditCardResponses) {
        // Drops the result when viewIsAlive reports false, so no fragment transaction is
        // attempted.
        if (!viewIsAlive()) return;
        List<CreditCardViewItem> creditCardViewItems = createCreditCardViewList(creditCardResponses);
        HomeCreditCardFragment fragment = HomeCreditCardFragment.newInstance(creditCardPayment, creditCardViewItems, getIntent().getStringExtra(EXTRA_ORIGIN));
        String tag = HomeCreditCardFragment.class.getSimpleName();
        int frameId = binding.contentHomeCreditCard.getId();
        showBillDetailsOnToolbar();
        // Removing the error fragment first lets a successful retry replace the error screen,
        // which shares the same container.
        removeErrorFragment();
        addFragment(getSupportFragmentManager(), fragment, false, tag, frameId);
    }

    private void showBillDetailsOnToolbar() {
        binding.billDetails.setVisibility(View.VISIBLE);
    }

    private void hideBillDetailsOnToolbar() {
        binding.billDetails.setVisibility(View.GONE);
    }

    private void setupBillDetails() {
        if (creditCardPayment != null) {
            String dueDate = getDueDateFormatted();
            SpannableString price = creditCardPayment.getValueFormatted();
            CharSequence priceCents = creditCardPayment.getCentsFormatted();
            binding.billDueDate.setText(dueDate);
            binding.billPrice.setText(price);
            binding.billPriceCents.setText(priceCents);
        }
    }

    private String getDueDateFormatted() {
        return String.format(getString(R.string.payment_options_due_date_at), DateUtils.formatDayMonth(creditCardPayment.getTitleDueDate()));
    }

    public List<CreditCardViewItem> createCreditCardViewList(List<CreditCardResponse> creditCardResponses) {
        List<CreditCardViewItem> creditCardViewItems = new ArrayList<>();
        String textAdd = getString(R.string.credit_card_add);
        // The add-card entry always comes first and has no response, so an empty response list
        // still yields one item.
        creditCardViewItems.add(new CreditCardViewItem(CreditCardViewType.CREDIT_CARD_NEW, R.drawable.group_4, textAdd, null));
        for (CreditCardResponse creditCardResponse : creditCardResponses) {

            String brand = creditCardResponse.getBrand();
            CreditCardValidationEnum creditCardEnum = CreditCardValidationEnum.getCardByBrand(brand);
            // Responses whose brand is unknown to CreditCardValidationEnum are skipped, so they
            // never appear in the list.
            if(creditCardEnum != null){
                int iconCard = creditCardEnum.getIcon();
                String textCard = lastCreditCardNumbersFormatted(creditCardResponse);
                creditCardViewItems.add(new CreditCardViewItem(CreditCardViewType.CREDIT_CARD_ADDED, iconCard, textCard, creditCardResponse));
            }
        }
        return creditCardViewItems;
    }

    private String lastCreditCardNumbersFormatted(CreditCardResponse creditCard) {
        String number = creditCard.getMaskedCardNumber();
        // Takes the last four characters, so a masked number ending in 1234 gives 1234; one
        // shorter than four characters throws StringIndexOutOfBoundsException.
        String lastNumbers = number.substring(number.length() - 4);
        return String.format(getString(R.string.credit_card_final_numbers), lastNumbers);
    }

    @Override
    public void showError() {
        // The bill details are hidden on error and shown again by showListOfCreditCards.
        hideBillDetailsOnToolbar();
        addErrorFragment();
    }

    @Override
    public void showProgressBar() {
        binding.creditCardLoading.setVisibility(View.VISIBLE);
        addLoading();
    }

    @Override
    public void hideProgressBar() {
        binding.creditCardLoading.setVisibility(View.GONE);
        removeLoading();
    }

    public void addLoading() {
        // One loading fragment is reused across calls, and it is added only when the manager holds
        // no fragment tagged with its simple class name, so repeated showProgressBar calls don't
        // stack copies.
        if (loadingFragment == null) {
            loadingFragment = new CustomLoadingFragment();
        }
        if (getSupportFragmentManager().findFragmentByTag(loadingFragment.getClass().getSimpleName()) == null) {
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(),
                    loadingFragment,
                    binding.creditCardLoading.getId());
        }
    }

    public void addErrorFragment() {
        if (errorFragment == null) {
            errorFragment = ErrorFragment.getInstance();
            // The retry listener is set once, on creation; it reruns the same fetch, whose outcome
            // again goes through these View callbacks.
            errorFragment.retry(view -> presenter.fetchListOfCrediCards());
        }
        if (getSupportFragmentManager().findFragmentByTag(errorFragment.getClass().getSimpleName()) == null) {
            ActivityUtils.addFragmentToActivity(
                    getSupportFragmentManager(),
                    errorFragment,
                    binding.contentHomeCreditCard.getId());
        }
    }

    public void removeLoading() {
        // There is nothing to remove if loading was never shown, and the removal is skipped
        // entirely when viewIsAlive reports false.
        if (!viewIsAlive()) return;
        if (loadingFragment != null) {
            ActivityUtils.removeFragment(getSupportFragmentManager(), loadingFragment);
        }
    }

    public void removeErrorFragment() {
        if (!viewIsAlive()) return;
        if (errorFragment != null) {
            ActivityUtils.removeFragment(getSupportFragmentManager(), errorFragment);
        }
    }

    @Override
    public void setPresenter(HomeCreditCardContract.HomeCreditCardPresenter presenter) {
        // Replaces the presenter built in onCreate; the error retry reads this field when it runs.
        this.presenter = presenter;
    }
}
