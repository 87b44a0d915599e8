/*
 * Shows a side-by-side comparison of the current and the new plan, and confirms the change once
 * the terms box is checked. The plan data arrive through init before the view is created, or from
 * the JSON strings that onSaveInstanceState wrote. onCreateView then fills the core table, fills
 * or hides the extras table, and binds the terms link and the confirm button. Every row goes
 * through makeRow, which shows each of its two values as either a check or clear icon or as text.
 * Confirming sends an analytics event and moves to the congrats fragment.
 */
package br.com.torlalin.cleanversion.changeplan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.GAProxy;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanTermsWebViewActivity;
import br.com.torlalin.cleanversion.changeplan.analytics.ChangePlanEvent;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanExtraCompare;
import br.com.torlalin.cleanversion.changeplan.model.Plan;
import br.com.torlalin.cleanversion.databinding.CvFragmentChangePlanCompareBinding;
import br.com.torlalin.cleanversion.databinding.CvLayoutChangePlanCompareRowBinding;
import br.com.torlalin.cleanversion.plan.model.ChangePlanCoreCompare;
import br.com.torlalin.cleanversion.plan.model.Option;
import br.com.torlalin.cleanversion.util.JsonUtils;

public class ChangePlanCompareFragment extends BaseChangePlanOriginFragment<CvFragmentChangePlanCompareBinding> {

    private ChangePlanCoreCompare coreCompare;
    private ChangePlanExtraCompare extrasCompare;
    private Plan actualPlan;
    private Plan newPlan;
    private ChangePlanActivity activity;
    private Option planValues;
    private GAProxy analytics = CleanVersionApplicationConfig.getAnalytics();

    private static final String VALUE_PLANS = "VALUE_PLANS";
    private static final String OTHER_PLAN = "OTHER_PLAN";
    private static final String MY_PLAN = "MY_PLAN";
    private static final String TRUE = "true";
    private static final String FALSE = "false";
    /**
     * Compared exactly in bindCompareValue; a match shows the localized free text instead of the
     * raw amount.
     */
    private static final String FREE = "R$ 0,00";
    private static final String CORE_LIST = "CORE_LIST";
    private static final String EXTRA_LIST = "EXTRA_LIST";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        activity = (ChangePlanActivity) getActivity();
        activity.setActionBarTitle(getContext().getString(R.string.changeplan_title));

        // Restored values replace whatever init set; the keys match those written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            planValues = JsonUtils.deserialize(savedInstanceState.getString(VALUE_PLANS), Option.class);
            newPlan = JsonUtils.deserialize(savedInstanceState.getString(OTHER_PLAN), Plan.class);
            actualPlan = JsonUtils.deserialize(savedInstanceState.getString(MY_PLAN), Plan.class);
            coreCompare = JsonUtils.deserialize(savedInstanceState.getString(CORE_LIST), ChangePlanCoreCompare.class);
            extrasCompare = JsonUtils.deserialize(savedInstanceState.getString(EXTRA_LIST), ChangePlanExtraCompare.class);
        }

        fillCoreRows();
        fillExtraRows();
        bindTermsLink();
        bindClick();

        analytics.track("Troca_de_plano", "comparacao", "view");

        return view;
    }

    private void bindClick() {
        binding.changePlanConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap first clears the error look left by a previous unchecked tap, so the
                // error drawable and message reflect only the current attempt.
                binding.checkTerms.setButtonDrawable(R.drawable.checkbox_terms);
                binding.changePlanNotEligibleErrorMsg.setVisibility(View.INVISIBLE);
                if (binding.checkTerms.isChecked()) {
                    // The button shows grey loading text before the screen moves to the congrats
                    // fragment.
                    binding.changePlanConfirmBtn.setText(R.string.change_plan_confirm_btn_loading);
                    int grayColor = getResources().getColor(R.color.colorGrayLight);
                    binding.changePlanConfirmBtn.setBackgroundColor(grayColor);

                    sendConfirmButtonMixPanelEvent(actualPlan, newPlan);

                    showPlanCongrats();
                } else {
                    binding.checkTerms.setButtonDrawable(R.drawable.checkbox_terms_error);
                    binding.changePlanNotEligibleErrorMsg.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    private void showPlanCongrats() {
        ChangePlanCongratsFragment congratsFragment = ChangePlanCongratsFragment
                .getInstance(actualPlan, newPlan);
        activity.changeFragment(congratsFragment, this);
    }

    private void bindTermsLink() {
        String link = getString(R.string.change_plan_terms_of_use_link);
        String str = getString(R.string.change_plan_terms_of_use_text);
        SpannableString ss = new SpannableString(str);
        ClickableSpan tap = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startTermsWebViewActivity();
            }
        };
        // The clickable span runs from the first to the last occurrence of the link text inside
        // the terms text, so the terms string must contain the link text; with a single occurrence
        // it covers exactly that phrase.
        int start = str.indexOf(link);
        int end = str.lastIndexOf(link) + link.length();
        ss.setSpan(tap, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.changePlanTermsLink.setText(ss);
        binding.changePlanTermsLink.setMovementMethod(LinkMovementMethod.getInstance());
        // A click on the terms text view toggles the terms checkbox.
        binding.changePlanTermsLink.setOnClickListener(v -> binding.checkTerms.setChecked(!binding.checkTerms.isChecked()));
    }

    private void startTermsWebViewActivity() {
        // Opens the terms page in a web view activity, passing the page address, the title
        // resource and this screen's origin as extras.
        Intent it = new Intent(activity, ChangePlanTermsWebViewActivity.class);
        it.putExtra("URL", "https://mobileapp-v2.company.example/plan/v.1.0/changePlan/terms");
        it.putExtra("title_id", R.string.terms_of_use_title);
        it.putExtra("EXTRA_ORIGIN", getOrigin());
        activity.startActivity(it);
    }

    private void fillExtraRows() {
        // The extras table is hidden when there is nothing to list, whether the compare object,
        // its list, or the list contents are missing.
        if (extrasCompare == null || extrasCompare.getExtras() == null || extrasCompare.getExtras().isEmpty()) {
            binding.compareExtraTable.setVisibility(View.GONE);
        } else {
            for (Option detail : extrasCompare.getExtras()) {
                makeRow(binding.compareExtraTable, detail);
            }
        }
    }

    /**
     * Row order is fixed: the plan values row first, then the plan data rows, then the core rows;
     * coreCompare must be non-null, set by init or by restored state.
     */
    private void fillCoreRows() {
        makeRow(binding.compareCoreTable, planValues);

        for (Option detail : coreCompare.getPlanData()) {
            makeRow(binding.compareCoreTable, detail);
        }

        for (Option detail : coreCompare.getPlanCore()) {
            makeRow(binding.compareCoreTable, detail);
        }
    }


    /**
     * All five values are stored as JSON strings so that onCreateView can rebuild them after
     * recreation.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(VALUE_PLANS, JsonUtils.serialize(planValues));
        outState.putString(MY_PLAN, JsonUtils.serialize(actualPlan));
        outState.putString(OTHER_PLAN, JsonUtils.serialize(newPlan));
        outState.putString(CORE_LIST, JsonUtils.serialize(coreCompare));
        outState.putString(EXTRA_LIST, JsonUtils.serialize(extrasCompare));
        super.onSaveInstanceState(outState);
    }

    private void makeRow(LinearLayout tableLayout, Option detail) {
        // Each row is inflated without attaching it to a parent and is then added explicitly to
        // the given table.
        CvLayoutChangePlanCompareRowBinding binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.cv_layout_change_plan_compare_row, null, false);
        binding.changePlanCompareRowDescription.setText(detail.getTitle());
        bindCompareValue(detail.getV1(), binding.changePlanCompareRowTextV1, binding.changePlanCompareRowIconV1);
        bindCompareValue(detail.getV2(), binding.changePlanCompareRowTextV2, binding.changePlanCompareRowIconV2);
        tableLayout.addView(binding.getRoot());
    }

    private void bindCompareValue(String value, TextView text, ImageView image) {
        // Null and "true" or "false" in any case become icons; anything else is text. Example:
        // "TRUE" gives the check icon because Boolean.parseBoolean ignores case, null gives the
        // clear icon, "R$ 0,00" shows the free string, and "R$ 49,90" is shown as is.
        if (isDisplayImage(value)) {
            setTrueOrFalseImage(image, value);
        } else {
            text.setVisibility(View.VISIBLE);
            if (value.equals(FREE)) {
                text.setText(getString(R.string.changeplan_free));
            } else {
                text.setText(value);
            }
        }
    }

    private boolean isDisplayImage(String value) {
        // Testing null first means value.equals in bindCompareValue never receives a null value.
        return value == null || value.equalsIgnoreCase(FALSE) || value.equalsIgnoreCase(TRUE);
    }

    private void setTrueOrFalseImage(ImageView image, String value) {
        image.setVisibility(View.VISIBLE);
        if (Boolean.parseBoolean(value)) {
            image.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_check));
        } else {
            image.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ic_clear));
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_change_plan_compare;
    }

    @Override
    public void animationEnd() {
        super.animationEnd();
        activity.animationEnded();
    }

    /**
     * Must be called before the fragment's view is created, since onCreateView fills the tables
     * from these fields when there is no saved state.
     */
    public void init(Option planValue, ChangePlanCoreCompare compare, ChangePlanExtraCompare extrasCompare,
                     Plan actualPlan, Plan newPlan) {
        this.planValues = planValue;
        this.coreCompare = compare;
        this.extrasCompare = extrasCompare;
        this.actualPlan = actualPlan;
        this.newPlan = newPlan;
    }

    /**
     * The event carries the origin from the host's OriginProvider along with both plans.
     */
    private void sendConfirmButtonMixPanelEvent(Plan actualPlan, Plan newPlan) {
        mixPanelAnalytics.getValue().sendEvent(ChangePlanEvent.CONFIRM_BUTTON_TAP, getOrigin(), actualPlan, newPlan);
    }
}
