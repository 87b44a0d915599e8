/*
 * Runs a four-step card entry form: a ViewPager holds the number, name, validity and secure-code
 * steps above a container that shows the card's front or back fragment. The payment arrives as an
 * intent extra, and its CreditCard is shared with the child fragments through the public getters,
 * which return null until onCreate has built them. Swiping is disabled, so only the Next and
 * Previous buttons move the pager. Each page selection recomputes button state from that step's
 * validation and flips the card to the back on the last step or to the front when leaving it. Next
 * on the last step opens PaymentResumeActivity; a RESULT_OK from it finishes this form with
 * RESULT_OK too.
 */
package br.com.torlalin.cleanversion.creditcard.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.base.BaseActivity;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.creditcard.adapter.CreditCardViewPagerAdapter;
import br.com.torlalin.cleanversion.creditcard.analytics.OneShotAnalytics;
import br.com.torlalin.cleanversion.creditcard.model.CreditCard;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPayment;
import br.com.torlalin.cleanversion.creditcard.util.CardUtils;
import br.com.torlalin.cleanversion.databinding.CvActivityCreditCardFormBinding;

import java.util.HashMap;
import java.util.Map;

public class CreditCardFormActivity extends BaseActivity<CvActivityCreditCardFormBinding>
                                    implements FragmentManager.OnBackStackChangedListener {

    /**
     * Request code used to launch PaymentResumeActivity; this activity and its fragments finish
     * the form only when a result with this code comes back as RESULT_OK.
     */
    public final static int CLOSE_ACTIVITY = 37;

    /**
     * With four pages, a limit of 4 keeps every step fragment alive, so no step's view and entered
     * text is destroyed while paging.
     */
    private static final int OFFSCREEN_PAGE_LIMIT = 4;
    private static final String CARD_FRONT_TAG = "CARD_FRONT_TAG";
    private static final String CARD_BACK_TAG = "CARD_BACK_TAG";
    private static final String SCALE_X = "scaleX";
    private static final String CREDIT_CARD_PAYMENT = "CREDIT_CARD_PAYMENT";

    /**
     * Records which face the container shows; flipCardByPagerPosition reads it to decide whether
     * leaving the last step needs a flip back.
     */
    private boolean isShowingBack = false;

    /**
     * Index of the last step: 3 for four steps.
     */
    private int lastStepIndex;

    private CreditCardFrontFragment creditCardFrontFragment;
    private CreditCardBackFragment creditCardBackFragment;

    private CreditCardNumberFragment numberFragment;
    private CreditCardNameFragment nameFragment;
    private CreditCardValidityFragment validityFragment;
    private CreditCardSecureCodeFragment secureCodeFragment;

    private CreditCard creditCard;
    private CreditCardPayment creditCardPayment;

    /**
     * The caller receives RESULT_OK under activityResultRequestCode once the payment summary
     * closes this form with RESULT_OK.
     */
    public static void start(Activity activity, CreditCardPayment creditCardPayment, int activityResultRequestCode) {

        Intent intent = new Intent(activity, CreditCardFormActivity.class);
        intent.putExtra(CREDIT_CARD_PAYMENT, creditCardPayment);

        activity.startActivityForResult(intent, activityResultRequestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_activity_credit_card_form;
    }

    @Override
    protected int getToolbarResId() {
        return binding.creditCardFormToolbar.getId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar();

        // New instances on every onCreate; after recreation the container holds its restored
        // fragment, because only a fresh start adds creditCardFrontFragment.
        creditCardFrontFragment = new CreditCardFrontFragment();
        creditCardBackFragment = new CreditCardBackFragment();

        FragmentManager fm = getFragmentManager();

        // Runs before trackEventScreen, which reads creditCardPayment that setupExtras sets.
        setupExtras(savedInstanceState, fm);

        fm.addOnBackStackChangedListener(this);

        binding.viewpager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);

        setupViewPager(binding.viewpager);
        setPageChangeListener();
        setOnClickListener();

        // onPageSelected does not run for the initial page, so page 0's state is set here: no
        // previous button and Next disabled until a valid number is entered.
        setPreviousButtonVisible(false);
        setNextButtonEnable(false);

        trackEventScreen();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CreditCardFormActivity.CLOSE_ACTIVITY && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void setupExtras(Bundle savedInstanceState, FragmentManager fm) {

        // setupCreditCard dereferences the payment, so starting without the extra throws a
        // NullPointerException.
        setupCreditCard(getIntent().getParcelableExtra(CREDIT_CARD_PAYMENT));

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, creditCardFrontFragment)
                    .commit();
        } else {
            // After recreation the container content comes back on its own. The top back stack
            // entry tells whether the back face is showing.
            int entryCount = getSupportFragmentManager().getBackStackEntryCount();
            // Every flip pushes a new back stack entry, so only the top one tells the face: [BACK]
            // gives true, [BACK, FRONT] gives false and an empty stack gives false.
            isShowingBack = entryCount > 0
                    && CARD_BACK_TAG.equals(getSupportFragmentManager().getBackStackEntryAt(entryCount - 1).getName());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(CREDIT_CARD_PAYMENT, creditCardPayment);

        super.onSaveInstanceState(outState);
    }

    /**
     * Guarantees a non-null creditCard that is the same object the payment holds, so holder, brand
     * and other edits made by the fragments reach the payment passed to PaymentResumeActivity.
     */
    private void setupCreditCard(CreditCardPayment creditCardPayment) {
        this.creditCardPayment = creditCardPayment;
        CreditCard creditCard = this.creditCardPayment.getCreditCard();
        if (creditCard == null) {
            creditCard = new CreditCard();
            this.creditCard = creditCard;
            this.creditCardPayment.setCreditCard(creditCard);
        } else {
            this.creditCard = creditCard;
        }
    }

    private void setOnClickListener() {
        binding.btnNext.setOnClickListener(v -> nextStepClick());
        // Previous takes the same path as the system back key: one step back, or finish on the
        // first step.
        binding.btnPrevious.setOnClickListener(v -> onBackPressed());
    }

    private void setPageChangeListener() {

        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                //Intentionally empty
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //Intentionally empty
            }

            @Override
            public void onPageSelected(int position) {
                setPreviousButtonVisible(position != 0);
                setupNextButtonState(position);
                changeButtonLabel(position);
                flipCardByPagerPosition(position);
            }
        });

        // Consuming every touch disables swiping, so a page can only be reached through the
        // buttons and the Next-button validation gate.
        binding.viewpager.setOnTouchListener((v, event) -> true);
    }

    /**
     * Called on each page selection; the step fragments also toggle Next while the user types.
     * Spaces are stripped before the number check, so "4111 1111 1111 1111" is checked as
     * "4111111111111111". The CVV needs exactly 3 characters: "12" disables, "123" enables. Any
     * other position leaves Next disabled.
     */
    private void setupNextButtonState(int position) {
        boolean enable = false;

        switch (position) {
            case 0:
                enable = CardUtils.isValid(numberFragment.getCardNumber().replace(" ", ""));
                break;
            case 1:
                enable = !TextUtils.isEmpty(nameFragment.getName());
                break;
            case 2:
                enable = CardUtils.isValidDate(validityFragment.getValidity());
                break;
            case 3:
                final String cvv = secureCodeFragment.getValue();
                if (!TextUtils.isEmpty(cvv) && cvv.length() == 3) {
                    enable = true;
                }
        }
        setNextButtonEnable(enable);
    }

    private void setupViewPager(ViewPager viewPager) {

        final CreditCardViewPagerAdapter pagerAdapter = new CreditCardViewPagerAdapter(getSupportFragmentManager());

        numberFragment = new CreditCardNumberFragment();
        nameFragment = new CreditCardNameFragment();
        validityFragment = new CreditCardValidityFragment();
        secureCodeFragment = new CreditCardSecureCodeFragment();

        pagerAdapter.addFragment(numberFragment);
        pagerAdapter.addFragment(nameFragment);
        pagerAdapter.addFragment(validityFragment);
        pagerAdapter.addFragment(secureCodeFragment);

        // With the four steps below this is 4 - 1 = 3; taking it from the adapter means adding a
        // step also moves the flip point and the point where Next opens the summary.
        lastStepIndex = pagerAdapter.getCount() - 1;

        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Squeezes the container horizontally from scaleX 1 to 0, then starts the 0 to 1 animation
     * when the first one ends, so the card looks turned over.
     */
    private void flipCard() {

        final ObjectAnimator oa1 = ObjectAnimator.ofFloat(binding.fragmentContainer, SCALE_X, 1f, 0f);
        final ObjectAnimator oa2 = ObjectAnimator.ofFloat(binding.fragmentContainer, SCALE_X, 0f, 1f);

        oa1.setInterpolator(new DecelerateInterpolator());
        oa2.setInterpolator(new AccelerateDecelerateInterpolator());

        oa1.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                oa2.start();
            }
        });

        oa1.start();
    }

    /**
     * Each call replaces the container content and pushes an entry named by tag; setupExtras reads
     * that name after recreation to restore isShowingBack.
     */
    private void changeFragment(BaseFragment fragment, String tag) {

        getSupportFragmentManager().beginTransaction()
                .replace(binding.fragmentContainer.getId(), fragment)
                .addToBackStack(tag)
                .commit();
    }

    @Override
    public void onBackPressed() {

        // super is not called, so the back key never pops the fragment back stack; it only moves
        // the pager, and entries pile up with each flip, for example [BACK, FRONT, BACK].
        int actualPosition = binding.viewpager.getCurrentItem();

        if (actualPosition > 0) {
            binding.viewpager.setCurrentItem(actualPosition - 1);
        } else {
            finish();
        }
    }

    @Override
    public void onBackStackChanged() {
        // True whenever getFragmentManager() has any back stack entry, whatever face that entry
        // shows.
        isShowingBack = getFragmentManager().getBackStackEntryCount() > 0;
    }

    /**
     * Called by the Next button and by the name step's Done key. Below lastStepIndex it advances
     * one page, which triggers onPageSelected; on the last step it opens the payment summary.
     */
    public void nextStepClick() {

        int actualPosition = binding.viewpager.getCurrentItem();

        if (actualPosition < lastStepIndex) {
            binding.viewpager.setCurrentItem(actualPosition + 1);
        } else {
            PaymentResumeActivity.start(this, creditCardPayment, CLOSE_ACTIVITY);
        }
    }

    public void setNextButtonEnable(boolean enable) {
        binding.btnNext.setEnabled(enable);
    }

    public void setPreviousButtonVisible(boolean visible) {
        binding.btnPrevious.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * With lastStepIndex 3: selecting 3 flips to the back; selecting 2 while the back shows, which
     * means coming from 3, flips to the front; selecting 2 from 1 with the front showing does
     * nothing.
     */
    private void flipCardByPagerPosition(int position) {
        if (position == lastStepIndex) {
            flipCard();
            changeFragment(creditCardBackFragment, CARD_BACK_TAG);
            isShowingBack = true;
        } else if (position == lastStepIndex - 1 && isShowingBack) {
            flipCard();
            changeFragment(creditCardFrontFragment, CARD_FRONT_TAG);
            isShowingBack = false;
        }
    }

    /**
     * Only sets the Next label away from the last step; on the last step the button text is not
     * changed here.
     */
    private void changeButtonLabel(int position) {
        if (position != lastStepIndex) {
            binding.btnNext.setText(R.string.credit_card_next_label);
        }
    }

    public void scrollViewScrollToBottom() {
        binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
    }

    public CreditCardFrontFragment getCreditCardFrontFragment() {
        return creditCardFrontFragment;
    }

    public CreditCardBackFragment getCreditCardBackFragment() {
        return creditCardBackFragment;
    }

    public CreditCardNumberFragment getNumberFragment() {
        return numberFragment;
    }


    public CreditCardNameFragment getNameFragment() {
        return nameFragment;
    }

    public CreditCardValidityFragment getValidityFragment() {
        return validityFragment;
    }
    public CreditCardSecureCodeFragment getSecureCodeFragment() {
        return secureCodeFragment;
    }

    public CreditCard getCreditCard() {
        return creditCard;
    }

    /**
     * Sends the payment origin as the "billing" parameter; it requires creditCardPayment to be set
     * already.
     */
    private void trackEventScreen() {
        final Map<String, Object> params = new HashMap<>();
        params.put("billing", creditCardPayment.getOrigin());

        OneShotAnalytics.getInstance(this).tagEvent("OneShot: CreditCardRegisterScreen View", params);
    }
}
