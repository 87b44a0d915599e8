/*
 * Shows the customer's current plan and whether they may change it. On each resume it makes sure a
 * presenter exists, then either starts it with a loading indicator when no answer is cached, or
 * replays the cached answer. eligibleSuccess caches the ChangePlanEligible, fills the "my plan"
 * card, and places either EligiblePlansFragment or EligibleErrorFragment in the content holder as
 * a child fragment. onStop cancels the presenter's work, so a stop before an answer leads to a new
 * start on the next resume.
 */
package br.com.torlalin.cleanversion.changeplan.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;
import br.com.torlalin.cleanversion.changeplan.analytics.ChangePlanEvent;
import br.com.torlalin.cleanversion.changeplan.contract.ChangePlanEligibleContract;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanEligible;
import br.com.torlalin.cleanversion.changeplan.model.Plan;
import br.com.torlalin.cleanversion.changeplan.model.PlanDetail;
import br.com.torlalin.cleanversion.changeplan.presenter.ChangePlanEligiblePresenter;
import br.com.torlalin.cleanversion.changeplan.utils.PlanUtils;
import br.com.torlalin.cleanversion.databinding.CvFragmentChangePlanEligibleBinding;
import br.com.torlalin.cleanversion.databinding.CvLayoutChangePlanDetailBinding;
import br.com.torlalin.cleanversion.plan.repository.PlanRepository;

import java.util.List;

public class ChangePlanEligibleFragment extends BaseChangePlanOriginFragment<CvFragmentChangePlanEligibleBinding> implements ChangePlanEligibleContract.View {

    private ChangePlanEligibleContract.Presenter presenter;
    /**
     * Cached answer; while it is set, resumes redraw from it instead of asking the presenter
     * again.
     */
    private ChangePlanEligible                   eligible;
    private ChangePlanActivity activity;
    /**
     * Created once and reused across calls, then re-initialised with the latest answer.
     */
    private Fragment           childFragment;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // The host must be a ChangePlanActivity; activity is used by every later callback.
        activity = (ChangePlanActivity) getActivity();
        activity.setActionBarTitle(getContext().getString(R.string.changeplan_title));
        return view;
    }

    private void fillMyPlanInfo(final Plan myPlan) {

        // A missing current plan hides the whole screen and leaves the dialog's button as the only
        // way out, which finishes the activity.
        if (myPlan == null) {
            hideContent();
            showInvalidPlanDialog();
            return;
        }

        binding.changePlanMyPlan.internetValue.setText(myPlan.getInternet().getTotal());
        binding.changePlanMyPlan.internetUnit.setText(myPlan.getInternet().getUnitInternetTotal());
        // The voice unit is hidden for unlimited plans and shown otherwise, so the card is correct
        // whichever plan was drawn before.
        final int voiceUnitVisibility = (myPlan.hasUnlimitedVoice()) ? View.GONE : View.VISIBLE;
        binding.changePlanMyPlan.voiceUnit.setVisibility(voiceUnitVisibility);
        binding.changePlanMyPlan.voiceValue.setText(myPlan.getVoiceValue());
        // Price and cents come from the same plan value string, split apart by PlanUtils.
        binding.changePlanMyPlan.priceValue.setText(PlanUtils.getPlanPrice(myPlan.getPlanValue()));
        binding.changePlanMyPlan.centsValue.setText(PlanUtils.getCentsValue(myPlan.getPlanValue()));
        fillPlanDetails(myPlan.getPlanDetails());
        setAdvantagesButton(myPlan);
    }

    private void hideContent() {
        binding.container.setVisibility(View.GONE);
    }

    private void showInvalidPlanDialog(){
        // No dialog is built once the fragment is detached from its context.
        if(getContext() == null) return;
        final DialogInterface.OnClickListener goHomeClickListener = (dialogInterface, i) -> activity.finish();

        new AlertDialog.Builder(getContext())
                .setMessage(R.string.change_plan_invalid_plan_message)
                .setNeutralButton(R.string.ok_got_it,goHomeClickListener)
                .show();
    }

    private void fillPlanDetails(final List<PlanDetail> details) {

        // fillMyPlanInfo runs on every resume; more than one child is taken to mean the details
        // were already added, so they are not added twice.
        if (binding.changePlanMyPlan.detailsLinearLayout.getChildCount() > 1) {
            return;
        }

        // Shows at most three plan details
        for (int i = 0; (i < 3 && i < details.size()); i++) {
            final View detailsView = getPlanDetailView(details.get(i));
            binding.changePlanMyPlan.detailsLinearLayout.addView(detailsView, i);
        }
    }

    private void setAdvantagesButton(final Plan plan) {

        binding.changePlanMyPlan.planDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Opens the advantages screen for this plan id, flagged as the customer's own
                // plan.
                final ChangePlanAdvantagesFragment fragment = new ChangePlanAdvantagesFragment();
                fragment.setMyPlanMoreInfo(true);
                fragment.setPlanId(plan.getId());
                fragment.setExtra(true);
                activity.changeFragment(fragment, ChangePlanEligibleFragment.this);
            }
        });
    }

    @NonNull
    private View getPlanDetailView(final PlanDetail detail) {

        final CvLayoutChangePlanDetailBinding detailBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.cv_layout_change_plan_detail, null, false);
        // Width 0 with weight 1 makes the detail views share the row width equally. The params are
        // set here because the view is inflated without a parent.
        final LinearLayout.LayoutParams       layoutParams  = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        detailBinding.getRoot().setLayoutParams(layoutParams);
        detailBinding.detailsIcon.setBackgroundResource(PlanUtils.getDetailIconId(detail));
        detailBinding.detailsDescription.setText(detail.getTitle());
        return detailBinding.getRoot();
    }

    protected int getLayoutResId() {
        return R.layout.cv_fragment_change_plan_eligible;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The presenter field is filled only through setPresenter, so the new presenter is not
        // stored here directly.
        if (presenter == null) {
            new ChangePlanEligiblePresenter(this, new PlanRepository());
        }

        // Start the request only when no answer is cached and a presenter is available. Otherwise
        // replay the cached answer, which redraws the card and the child fragment.
        if (eligible == null && presenter != null) {
            activity.addFindingPlansLoading();
            presenter.start();
        } else {
            eligibleSuccess(eligible);
        }
    }

    @Override
    public void onStop() {
        // Cancelling here leaves eligible null when no answer arrived, so the next onResume starts
        // the request again.
        super.onStop();
        if (presenter != null) {
            presenter.cancel();
        }
    }

    @Override
    public void animationEnd() {
        super.animationEnd();
        activity.animationEnded();
    }

    public void setupEligible(final ChangePlanEligible eligible) {

        // Replace puts the reused child into the holder, so repeated calls show a single child.
        if (childFragment == null) {
            childFragment = new EligiblePlansFragment();
        }
        ((EligiblePlansFragment) childFragment).init(eligible);
        final FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(binding.changePlanContentHolder.getId(), childFragment);
        fragmentTransaction.commit();
    }

    public void setupNotEligible(final ChangePlanEligible eligible) {

        if (childFragment == null) {
            childFragment = new EligibleErrorFragment();
        }
        ((EligibleErrorFragment) childFragment).init(eligible);
        final FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(binding.changePlanContentHolder.getId(), childFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void eligibleSuccess(final ChangePlanEligible eligible) {

        // Loading is removed before drawing, on both fresh answers and replays from onResume.
        activity.removeLoading();
        this.eligible = eligible;
        // getMyPlan may be null; fillMyPlanInfo turns that into the invalid-plan dialog, while the
        // child fragment and analytics still follow.
        fillMyPlanInfo(this.eligible.getMyPlan());
        sendScreenViewMixPanelEvent(eligible.getMyPlan());
        if (this.eligible.isEligible()) {
            setupEligible(this.eligible);
        } else {
            setupNotEligible(this.eligible);
        }
    }

    @Override
    public void eligibleFailure() {
        activity.removeLoading();
        // The error's retry re-shows this fragment through changeFragment, keeping the same
        // fragment instance.
        activity.showError(null, view -> activity.changeFragment(ChangePlanEligibleFragment.this, null));
        activity.animationEnded();
    }

    @Override
    public void setPresenter(final ChangePlanEligibleContract.Presenter presenter) {

        // Called by the presenter; the field stays null until this runs.
        this.presenter = presenter;
    }

    private void sendScreenViewMixPanelEvent(final Plan myPlan) {
        mixPanelAnalytics.getValue().sendEvent(ChangePlanEvent.CHANGE_PLAN_SCREEN_VIEW, getOrigin(), myPlan);
    }
}
