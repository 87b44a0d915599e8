/*
 * Shows the plans a user may switch to in a list, and lets them confirm a change once one plan is
 * picked and the terms box is ticked. init must run first: it stores the eligibility data and
 * starts a presenter, and without that data onCreateView returns the bare view. List taps feed
 * setSelectedPlan and checkbox changes feed the terms flag, and both paths call
 * toggleSubmitChange, so the submit button is enabled only when both conditions hold. Submitting
 * sends an analytics event, then asks the hosting activity to replace the screen with a
 * congratulations fragment built from the current and chosen plans.
 */
package br.com.torlalin.cleanversion.changeplan.v2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanTermsWebViewActivity;
import br.com.torlalin.cleanversion.changeplan.analytics.ChangePlanEvent;
import br.com.torlalin.cleanversion.changeplan.contract.EligiblePlansContract;
import br.com.torlalin.cleanversion.changeplan.fragment.BaseChangePlanOriginFragment;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanEligible;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanExtraCompare;
import br.com.torlalin.cleanversion.changeplan.model.Plan;
import br.com.torlalin.cleanversion.changeplan.presenter.EligiblePlansPresenter;
import br.com.torlalin.cleanversion.changeplan.v2.adapter.ChangePlanRecyclerViewAdapter;
import br.com.torlalin.cleanversion.databinding.CvLayoutChangePlanEligiblePlansV2Binding;
import br.com.torlalin.cleanversion.plan.model.ChangePlanCoreCompare;
import br.com.torlalin.cleanversion.plan.repository.PlanRepository;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class EligiblePlansFragment extends BaseChangePlanOriginFragment<CvLayoutChangePlanEligiblePlansV2Binding> implements EligiblePlansContract.View {

    /**
     * Set through setPresenter; onStop cancels it when present.
     */
    private EligiblePlansContract.Presenter presenter;
    private ArrayList<Plan> eligiblePlans;
    private ChangePlanRecyclerViewAdapter adapter;
    /**
     * Set when submit is tapped and saved in the state bundle; when it is true in onCreateView,
     * the change submission runs again.
     */
    private boolean loading = false;
    private boolean isTermsChecked = false;
    private ChangePlanActivity activity;
    private ChangePlanEligible eligible;

    /**
     * The plan picked in the list, or null when nothing is selected; it is passed to analytics and
     * to the congrats screen.
     */
    private Plan selectedPlan;

    /**
     * Must be called before the fragment's view is created, since eligible is only assigned here;
     * returns this so creation and setup can be chained.
     */
    public EligiblePlansFragment init(ChangePlanEligible eligible) {
        this.eligible = eligible;
        new EligiblePlansPresenter(this, new PlanRepository()).start();
        return this;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        loadBundle(savedInstanceState);
        // eligible is only set by init, so a fragment created without it, such as one rebuilt by
        // the system, shows the inflated layout with no setup.
        if (this.eligible == null)
            return view;

        // The cast assumes the host is a ChangePlanActivity; activity is also the context for the
        // list's layout manager and for the terms intent.
        activity = (ChangePlanActivity) getActivity();

        // The button starts disabled and gray, and the plans field is filled before
        // configRecycleView builds the adapter from it.
        configStart();
        setEligiblePlans(eligible.getOtherPlans());
        configRecycleView();
        bindClick();
        bindTermsLink();
        bindCheckBox();
        // A submission already in progress is resumed so the navigation to the congrats screen
        // still happens.
        if (loading)
            callChangeSubmit();
        return view;
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        outState.putBoolean("LOADING", loading);
        outState.putBoolean("IS_TERMS_CHECKED", isTermsChecked);
        super.onSaveInstanceState(outState);
    }

    /**
     * With no saved state, the terms box is treated as unticked.
     */
    private void loadBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.getBoolean("LOADING", loading);
            savedInstanceState.getBoolean("IS_TERMS_CHECKED", isTermsChecked);
        } else
            isTermsChecked = false;
    }

    private void configRecycleView() {
        createRecyclerView(binding.eligiblePlansRecycle);
        // The adapter reports each tapped position to setSelectedPlan.
        adapter = new ChangePlanRecyclerViewAdapter(eligiblePlans,
                this::setSelectedPlan);
        binding.eligiblePlansRecycle.setAdapter(adapter);
    }


    private void configStart() {
        binding.btnSubmitChange.setEnabled(false);
        binding.btnSubmitChange.setBackgroundColor(getResources().getColor(R.color.change_plan_ash_gray));
    }

    private void setEligiblePlans(ArrayList<Plan> eligiblePlans) {
        this.eligiblePlans = eligiblePlans;
    }

    private void setSelectedPlan(int position) {
        // The adapter decides whether a tap left an item selected; the position indexes
        // eligible.getOtherPlans(), the same list the adapter was given. Selecting a plan enables
        // submit only if the terms are already ticked, while clearing the selection always
        // disables it.
        if (adapter.isItemSelected()) {
            selectedPlan = eligible.getOtherPlans().get(position);

            if (isTermsChecked)
                toggleSubmitChange(true);

        } else {
            selectedPlan = null;
            toggleSubmitChange(false);
        }

    }


    private void createRecyclerView(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
    }

    private void bindClick() {
        binding.btnSubmitChange.setOnClickListener(view -> {
            // Guards against a second submit and analytics event from repeated taps before the
            // fragment switches. showButtonLoading only restyles the button and does not disable it.
            if (!loading) {
                loading = true;
                // The event carries the current plan and the selected one and is sent before
                // navigation starts.
                sendConfirmButtonMixPanelEvent(eligible.getMyPlan(), selectedPlan);
                callChangeSubmit();
            }
        });
    }

    private void bindCheckBox() {
        binding.cbTerms.setOnCheckedChangeListener((compoundButton, b) -> {
            setTermsChecked(b);
            // Enables submit only when the box is ticked and a plan is selected; ticking with no
            // plan picked keeps the button disabled.
            toggleSubmitChange(b && getSelectedPlan() != null);
        });
    }

    private void setTermsChecked(boolean termsChecked) {
        isTermsChecked = termsChecked;
    }

    /**
     * Enabled buttons use the change-plan colour, and disabled ones use the same gray set at
     * start.
     */
    private void toggleSubmitChange(boolean toEnable) {
        binding.btnSubmitChange.setEnabled(toEnable);
        int colorResId = toEnable ? R.color.change_plan_button : R.color.change_plan_ash_gray;
        binding.btnSubmitChange.setBackgroundColor(getResources().getColor(colorResId));
    }

    private void callChangeSubmit() {
        // The button shows the loading text first; the congrats fragment receives the current and
        // selected plans, and the activity swaps it in relative to this fragment's parent.
        showButtonLoading(binding.btnSubmitChange);
        ChangePlanCongratsFragment congratsFragment = ChangePlanCongratsFragment.getInstance(eligible.getMyPlan(), selectedPlan);
        activity.changeFragment(congratsFragment, getParentFragment());
    }

    private void showButtonLoading(Button btn) {
        btn.setText(R.string.loading_details_v2);
        btn.setBackgroundColor(getResources().getColor(R.color.colorGrayLight));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_layout_change_plan_eligible_plans_v2;
    }

    @Override
    public void setPresenter(EligiblePlansContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onStop() {
        super.onStop();
        // presenter stays null until setPresenter is called, hence the check.
        if (presenter != null) presenter.cancel();
    }

    /**
     * Compare results are not used by this screen, so the four compare callbacks are empty.
     */
    @Override
    public void coreCompareSuccess(ChangePlanCoreCompare response) {
        //NOT IMPLEMENT
    }

    @Override
    public void coreCompareFailure() {
        //NOT IMPLEMENT
    }

    @Override
    public void extraCompareSuccess(ChangePlanExtraCompare response) {
        //NOT IMPLEMENT
    }

    @Override
    public void extraCompareFailure() {
        //NOT IMPLEMENT
    }

    private Plan getSelectedPlan() {
        return selectedPlan;
    }

    /**
     * Opens the terms page in ChangePlanTermsWebViewActivity, passing a fixed URL, the title
     * string resource id and this screen's origin as extras.
     */
    private void bindTermsLink() {
        binding.tvTerms.setOnClickListener(view -> {
            Intent intent = new Intent(activity, ChangePlanTermsWebViewActivity.class);
            String url = "https://mobileapp-v2.example/plan/v.1.0/changePlan/terms";
            intent.putExtra("URL", url);
            intent.putExtra("title_id", R.string.terms_of_use_title);
            intent.putExtra("EXTRA_ORIGIN", getOrigin());
            activity.startActivity(intent);
        }
        );
    }

    /**
     * Reports the confirm tap together with the screen origin and both plans.
     */
    private void sendConfirmButtonMixPanelEvent(Plan currentPlan, Plan newPlan) {
        mixPanelAnalytics.getValue().sendEvent(ChangePlanEvent.CONFIRM_BUTTON_TAP, getOrigin(), currentPlan, newPlan);
    }
}
