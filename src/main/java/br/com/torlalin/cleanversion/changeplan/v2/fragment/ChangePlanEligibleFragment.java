/*
 * Loads the customer's eligibility through the presenter when the screen resumes and fills the
 * screen from the answer: the current plan goes into a card, and a child fragment shows either the
 * other plans or the not-eligible content. The answer is cached in eligible, so later resumes
 * reuse it instead of asking again. A missing answer or missing current plan hides the content and
 * shows a dialog that closes the activity, and a failure shows the activity's error screen with a
 * retry.
 */
package br.com.torlalin.cleanversion.changeplan.v2.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;
import br.com.torlalin.cleanversion.changeplan.analytics.ChangePlanEvent;
import br.com.torlalin.cleanversion.changeplan.contract.ChangePlanEligibleContract;
import br.com.torlalin.cleanversion.changeplan.fragment.BaseChangePlanOriginFragment;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanEligible;
import br.com.torlalin.cleanversion.changeplan.model.Plan;
import br.com.torlalin.cleanversion.changeplan.presenter.ChangePlanEligiblePresenter;
import br.com.torlalin.cleanversion.changeplan.v2.view.PlanCardView;
import br.com.torlalin.cleanversion.databinding.CvFragmentChangePlanEligibleV2Binding;
import br.com.torlalin.cleanversion.plan.repository.PlanRepository;

import org.jetbrains.annotations.NotNull;

/**
 * Fragment responsavel por exibir tanto planos elegíveis como não elegiveis baseado na resposta da API
 */
public class ChangePlanEligibleFragment extends BaseChangePlanOriginFragment<CvFragmentChangePlanEligibleV2Binding> implements ChangePlanEligibleContract.View {

    private ChangePlanEligibleContract.Presenter presenter;

    private ChangePlanActivity activity;

    private ChangePlanEligible eligible;

    private Fragment childFragment;

    private PlanCardView planCardView;

    @NotNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentRootView = super.onCreateView(inflater, container, savedInstanceState);

        // Stored here for the other methods, which all reach the activity through this field.
        activity = (ChangePlanActivity) getActivity();
        activity.setActionBarTitle(getString(R.string.changeplan_title));

        planCardView = new PlanCardView
                .Builder(binding.changePlanMyPlan.changePlanInfo)
                .build();

        return fragmentRootView;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_change_plan_eligible_v2;
    }


    @Override
    public void onResume() {
        super.onResume();

        if (presenter == null) {
            // The presenter is not assigned here; the field is set only through setPresenter, and
            // the check below skips the request while it is still null.
            new ChangePlanEligiblePresenter(this, new PlanRepository());
        }

        // Three cases: no cached answer starts a request behind a loading view; a cached answer
        // whose child fragment is still added only refreshes the card; anything else rebuilds from
        // the cache, and with no answer and no presenter that means eligibleSuccess(null) and the
        // invalid-plan dialog.
        if (eligible == null && presenter != null) {
            activity.addFindingPlansLoading();
            presenter.start();
        } else if (eligible != null && childFragment != null && childFragment.isAdded()) {
            planCardView.setPlan(eligible.getMyPlan());
        } else {
            eligibleSuccess(eligible);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            // A request cancelled here leaves eligible null, so the next resume sends it again.
            presenter.cancel();
        }
    }

    @Override
    public void animationEnd() {
        super.animationEnd();
        activity.animationEnded();
    }

    private void setupEligible(ChangePlanEligible eligible) {
        // A fresh child replaces whatever the holder showed, so rebuilding from the cache never
        // stacks lists.
        childFragment = new EligiblePlansFragment();
        ((EligiblePlansFragment) childFragment).init(eligible);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(binding.changePlanContentHolder.getId(), childFragment);
        transaction.commit();
    }

    private void setupNotEligible(ChangePlanEligible eligible) {
        childFragment = new NotEligiblePlansFragment();
        ((NotEligiblePlansFragment) childFragment).init(eligible);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(binding.changePlanContentHolder.getId(), childFragment);
        transaction.commit();
    }

    @Override
    public void eligibleSuccess(ChangePlanEligible eligible) {
        activity.removeLoading();
        this.eligible = eligible;

        // The answer is cached before this check, so a null or plan-less answer is also what later
        // resumes will see.
        if (eligible == null || eligible.getMyPlan() == null) {
            hideContent();
            showInvalidPlanDialog();
        } else {
            planCardView.setPlan(eligible.getMyPlan());
            sendScreenViewMixPanelEvent(eligible.getMyPlan());

            // Only an eligible answer with at least one other plan gets the plan list; an empty or
            // missing list falls to the not-eligible content.
            if (eligible.isEligible() && eligible.getOtherPlans() != null && !eligible.getOtherPlans().isEmpty()) {
                setupEligible(eligible);
            } else {
                setupNotEligible(eligible);
            }
        }
    }

    @Override
    public void eligibleFailure() {
        // Retry hands this same fragment back to the activity; its eligible is still null, so the
        // next resume sends the request again.
        activity.showError(null, v -> activity.changeFragment(ChangePlanEligibleFragment.this, null));
        activity.animationEnded();
    }

    @Override
    public void setPresenter(ChangePlanEligibleContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void hideContent() {
        binding.container.setVisibility(View.GONE);
    }

    private void showInvalidPlanDialog() {
        // Without a context the fragment is detached and no dialog is shown.
        if (getContext() == null) {
            return;
        }

        // Confirming the dialog closes the whole activity, since there is no valid plan to change
        // from.
        DialogInterface.OnClickListener onInvalidPlanClickListener = (dialog, which) -> activity.finish();

        new AlertDialog.Builder(getContext())
                .setMessage(R.string.change_plan_invalid_plan_message)
                .setNeutralButton(R.string.ok_got_it, onInvalidPlanClickListener)
                .show();
    }

    private void sendScreenViewMixPanelEvent(Plan plan) {
        mixPanelAnalytics.getValue().sendEvent(ChangePlanEvent.CHANGE_PLAN_SCREEN_VIEW, getOrigin(), plan);
    }
}
