/*
 * Shows the automatic debit introduction screen inside AutomaticDebitActivity. It tags analytics
 * on attach and on view creation, and the continue button swaps in AutomaticDebitFormFragment
 * through the activity's changeFragment. The acceptance sentence is rendered with the terms title
 * as an orange link without underline; tapping it opens the terms of use in WebViewActivity, and
 * back presses there only tag events. The AutomaticDebitAnalytics singleton is fetched in
 * onAttach, so every handler that tags events relies on attachment having happened first.
 */
package br.com.torlalin.cleanversion.automaticdebit.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.GAProxy;
import br.com.torlalin.cleanversion.automaticdebit.AutomaticDebitAnalytics;
import br.com.torlalin.cleanversion.automaticdebit.activity.AutomaticDebitActivity;
import br.com.torlalin.cleanversion.automaticdebit.contract.AutomaticDebitAnalyticsContract;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.base.WebViewActivity;
import br.com.torlalin.cleanversion.databinding.CvFragmentAutomaticdebitBeginBinding;

public class AutomaticDebitBeginFragment extends BaseFragment<CvFragmentAutomaticdebitBeginBinding> implements AutomaticDebitAnalyticsContract.View {

    private AutomaticDebitAnalytics analyticsInteractor;
    private AutomaticDebitActivity mActivity;
    private GAProxy analytics = CleanVersionApplicationConfig.getAnalytics();

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_automaticdebit_begin;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be an AutomaticDebitActivity or this cast throws; navigation and animation
        // callbacks all go through this reference.
        mActivity = (AutomaticDebitActivity) getActivity();

        analytics.track("automatic_debit","debito_automatico_inicio","");

        setListeners();
        setupAcceptTermsText();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fetched here rather than in onViewCreated because onAttach runs first, so the listeners
        // set up later can already use it.
        analyticsInteractor = AutomaticDebitAnalytics.getInstance(getContext());

        analyticsInteractor.tagEvent("AutoDebit: AutoDebitScreen View");
    }

    private void setListeners() {
        binding.automaticdebitPromoContinue.setOnClickListener(view -> {
            analyticsInteractor.tagEvent("AutoDebit: ContinueButton Tap");
            navigateTo(new AutomaticDebitFormFragment());
        });
    }

    @Override
    public void animationEnd() {
        mActivity.animationEnded();
    }

    @Override
    public void onBackPressed() {
        // Only records the tap; this method does not navigate or consume the press itself.
        analyticsInteractor.tagEvent("AutoDebit: AutoDebitScreenBack Tap");
    }

    private void setupAcceptTermsText() {
        String terms = getString(R.string.automaticdebit_promo_terms_title);
        // The terms title is substituted into the acceptance sentence and then searched for again
        // by addLink, so the clickable range covers exactly the inserted title.
        Spannable spannable = addLink(new SpannableString(getString(R.string.automaticdebit_accept_terms, terms)),
                terms, view -> {
                    analyticsInteractor.tagEvent("AutoDebit: UseTermsButton Tap");
                    showUseTerms();
                });
        binding.automaticdebitAcceptTerms.setText(spannable);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
        binding.automaticdebitAcceptTerms.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private Spannable addLink(Spannable textToSpan, String textToClick, View.OnClickListener listener) {
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                textPaint.setColor(ContextCompat.getColor(getContext(), R.color.orangeColor));
                textPaint.setUnderlineText(false);
            }
        };

        // Only the first occurrence of textToClick is spanned, and it must be present: indexOf
        // returns -1 otherwise, and setSpan rejects a negative start.
        int start = textToSpan.toString().indexOf(textToClick);
        textToSpan.setSpan(span, start, start + textToClick.length(), 0);
        return textToSpan;
    }

    private void navigateTo(Fragment fragment) {
        mActivity.changeFragment(fragment, this);
    }

    private void showUseTerms() {
        WebViewActivity.OnBackPressedListener backPressedListener = () -> analyticsInteractor.tagEvent("AutoDebit: UseTermsBack Tap");

        WebViewActivity.presentFrom(
                mActivity,
                "https://mobileapp.example//payment/v.1.0/terms/automaticdebit",
                R.string.terms_of_use_title,
                backPressedListener
        );
        // Tagged right after the web view is presented; a back press inside it is tagged
        // separately by the listener passed in.
        analyticsInteractor.tagEvent("AutoDebit: UseTermsScreen View");
    }
}
