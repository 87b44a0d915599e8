/*
 * Shows one candidate plan as a pager page next to the user's current plan. The factory stores the
 * candidate plan, the base plan and the root fragment on the instance. onCreate attaches an
 * EligiblePlanInfoPresenter, and onCreateView then hands both plans to presenter.loadUI. The
 * presenter answers by calling the public fill, show and add methods, which write values,
 * differences and detail rows into the binding. The advantages button uses the cached
 * ChangePlanActivity to open the advantages screen.
 */
package br.com.torlalin.cleanversion.changeplan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;
import br.com.torlalin.cleanversion.changeplan.contract.EligiblePlanInfoContract;
import br.com.torlalin.cleanversion.changeplan.model.Internet;
import br.com.torlalin.cleanversion.changeplan.model.Plan;
import br.com.torlalin.cleanversion.changeplan.model.PlanDetail;
import br.com.torlalin.cleanversion.changeplan.presenter.EligiblePlanInfoPresenter;
import br.com.torlalin.cleanversion.changeplan.utils.PlanUtils;
import br.com.torlalin.cleanversion.databinding.CvLayoutChangePlanDetailBinding;
import br.com.torlalin.cleanversion.databinding.CvLayoutEligiblePlanInfoBinding;

public class EligiblePlanInfoFragment extends BaseChangePlanOriginFragment<CvLayoutEligiblePlanInfoBinding> implements EligiblePlanInfoContract.View {

    private EligiblePlanInfoContract.Presenter presenter;
    private ChangePlanEligibleFragment rootFragment;
    private Plan plan;
    private Plan basePlan;
    private ChangePlanActivity activity;

    /**
     * The plan, base plan and root fragment are kept on the new instance through setters, where
     * onCreateView and the advantages click listener read them.
     */
    public static EligiblePlanInfoFragment newInstance(int index,
                                                       EligiblePlansFragment parent,
                                                       Plan plan, Plan basePlan, ChangePlanEligibleFragment rootFragment) {

        EligiblePlanInfoFragment fragment = new EligiblePlanInfoFragment();
        fragment.setPlan(plan);
        fragment.setBasePlan(basePlan);
        fragment.setRootFragment(rootFragment);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created here because onCreateView, which runs later, needs it to call
        // loadUI.
        setPresenter(new EligiblePlanInfoPresenter(this));
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Cached for the advantages click listener, which calls changeFragment on it.
        activity = ((ChangePlanActivity) getActivity());

        // Without a candidate plan nothing is loaded, and the layout stays as inflated.
        if (plan == null) {
            return view;
        }

        if (presenter != null) {
            // loadUI receives the base plan first and the candidate second, and decides which of
            // the show and add methods below to call.
            presenter.loadUI(basePlan, plan);

        }
        return view;

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_layout_eligible_plan_info;
    }

    @Override
    public void setPresenter(EligiblePlanInfoContract.Presenter presenter) {
        this.presenter = presenter;

    }

    /**
     * The price is split into a whole part and a cents part by PlanUtils, and each part goes to
     * its own text view.
     */
    public void fillPlanSuggested(Plan chosenPlan) {

        binding.internetValue.setText(chosenPlan.getInternet().getTotal());
        binding.internetUnit.setText(chosenPlan.getInternet().getUnitInternetTotal());
        binding.priceValue.setText(PlanUtils.getPlanPrice(chosenPlan.getPlanValue()));
        binding.centValue.setText(PlanUtils.getCentsValue(chosenPlan.getPlanValue()));
    }
    /**
     * For a limited voice plan the value is shown with its unit label visible.
     */
    public void showVoicePlanValue(Plan plan) {

        binding.voiceValue.setText(plan.getVoiceValue());
        binding.voiceUnit.setVisibility(View.VISIBLE);
    }

    /**
     * Unlimited voice shows the same value text but hides the unit label.
     */
    public void showUnlimitedVoicePlanValue(Plan plan) {

        binding.voiceValue.setText(plan.getVoiceValue());
        binding.voiceUnit.setVisibility(View.GONE);
    }
    /**
     * Reveals the internet difference row, with text the presenter formats from both plans.
     */
    public void showInternetDifference(Plan basePlan, Plan newPlan) {

        binding.cvChangePlanInternetDiffContainer.setVisibility(View.VISIBLE);
        binding.plusInternet.setText(presenter.getInternetDiffTextFormatted(basePlan, newPlan));
    }

    public void showVoiceDifference(Plan basePlan, Plan newPlan) {

        binding.cvChangePlanVoiceDiffContainer.setVisibility(View.VISIBLE);
        binding.plusMinutes.setText(presenter.getMinutesDiffTextFormatted(basePlan, newPlan));
    }

    /**
     * Quantity and unit are joined with no separator, so a quantity of 10 and a unit of GB read
     * "10GB".
     */
    public void showInternetDetails(Plan plan) {

        binding.cvChangePlanInternetDetailsContainer.setVisibility(View.VISIBLE);

        Internet selectedPlanInternet =  plan.getInternet();

        String internetText = selectedPlanInternet.getQuantity() +
                selectedPlanInternet.getUnitInternet();

        binding.plusInternetDefault.setText(internetText);

        // Without a bonus, plusInternetBonus is not touched and keeps whatever text it already
        // holds.
        if(plan.getInternet().hasBonus()){

            String bonusText = selectedPlanInternet.getBonus() +
                    selectedPlanInternet.getUnitInternetBonus() +
                    getString(R.string.change_plan_bonus);

            binding.plusInternetBonus.setText(bonusText);
        }

        String loyaltyText = getText(R.string.change_plan_loyalty_prefix) + plan.getLoyalty();

        binding.loyalty.setText(loyaltyText);
    }

    public void showUnlimitedVoiceDetails(Plan plan) {

        binding.cvChangeUnlimitedPlanVoiceContainer.setVisibility(View.VISIBLE);

    }
    /**
     * A null detail adds nothing. The row is inflated with no parent, so its layout params must be
     * set by hand.
     */
    public void addPlanDetail(PlanDetail planDetail) {

        if(planDetail == null) return;

        CvLayoutChangePlanDetailBinding layoutChangePlanDetailBinding =
                DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                        R.layout.cv_layout_change_plan_detail, null, false);

        // A width of 0 with weight 1 gives every detail row an equal share of the row width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        layoutChangePlanDetailBinding.getRoot().setLayoutParams(params);

        layoutChangePlanDetailBinding.detailsIcon.setBackgroundResource(PlanUtils.getDetailIconId(planDetail));

        layoutChangePlanDetailBinding.detailsDescription.setText(planDetail.getTitle());

        int childCount = binding.detailsLayout.getChildCount();

        // Insert before the last child so it stays at the end
        int index = childCount > 0? binding.detailsLayout.getChildCount() - 1 : childCount;

        // With 3 children, the new row goes in at index 2, ahead of the last child. With no
        // children it goes in at 0.
        binding.detailsLayout.addView(layoutChangePlanDetailBinding.getRoot(), index);
    }

    /**
     * The listener captures planId and opens ChangePlanAdvantagesFragment with both flags false,
     * passing rootFragment as the second argument to changeFragment.
     */
    public void setAdvantagesButton(int planId) {
        binding.planDetail.setOnClickListener((View v) ->{
            ChangePlanAdvantagesFragment f = new ChangePlanAdvantagesFragment();
            f.setMyPlanMoreInfo(false);
            f.setPlanId(planId);
            f.setExtra(false);
            activity.changeFragment(f, rootFragment);
        });
    }

    /**
     * Called by newInstance, and read later by onCreateView when it calls loadUI.
     */
    public void setBasePlan(Plan basePlan) {
        this.basePlan = basePlan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public void setRootFragment(ChangePlanEligibleFragment rootFragment) {
        this.rootFragment = rootFragment;
    }
}
