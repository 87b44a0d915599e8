/*
 * Reuses the eligible-plans layout to tell the user that no plan change is available. onCreateView
 * hides the header, the other-plans title and the confirmation controls, shows the not-available
 * block, then fills in the error reason from the eligibility data. init must be called before the
 * view is created, since setErrorMessage reads eligible without a null check. The fragment keeps
 * no reference to the presenter started in init, because setPresenter discards it, and the compare
 * callbacks do nothing.
 */
package br.com.torlalin.cleanversion.changeplan.v2.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.changeplan.contract.EligiblePlansContract;
import br.com.torlalin.cleanversion.changeplan.fragment.BaseChangePlanOriginFragment;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanEligible;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanExtraCompare;
import br.com.torlalin.cleanversion.changeplan.presenter.EligiblePlansPresenter;
import br.com.torlalin.cleanversion.databinding.CvLayoutChangePlanEligiblePlansV2Binding;
import br.com.torlalin.cleanversion.plan.model.ChangePlanCoreCompare;
import br.com.torlalin.cleanversion.plan.repository.PlanRepository;

public class NotEligiblePlansFragment extends BaseChangePlanOriginFragment<CvLayoutChangePlanEligiblePlansV2Binding> implements EligiblePlansContract.View {


    private ChangePlanEligible eligible;

    /**
     * Stores the eligibility data and starts a presenter; returns this for chaining.
     */
    public NotEligiblePlansFragment init(ChangePlanEligible eligible) {
        this.eligible = eligible;
        new EligiblePlansPresenter(this, new PlanRepository()).start();
        return this;
    }


    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        removeComponents();
        addComponents();
        setErrorMessage();
        return view;
    }

    private void removeComponents() {
        binding.eligiblePlansHeader.setVisibility(View.GONE);
        binding.tvOtherPlans.setVisibility(View.GONE);
        binding.confirmationControls.setVisibility(View.GONE);
    }

    /**
     * Nothing is changed when there is no error. The title, description and error image are set
     * only when both texts are non-empty, so an error with a title but an empty description leaves
     * the layout's defaults in place.
     */
    private void setErrorMessage() {
        if (eligible.getError() == null)
            return;

        String title = eligible.getError().getTitle();
        String description = eligible.getError().getDescription();

        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(description)) {
            binding.reasonTitle.setText(title);
            binding.reasonDescription.setText(description);
            binding.imageError.setImageResource(R.drawable.img_error);
        }
    }

    private void addComponents() {
        binding.notAvailablePlans.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_layout_change_plan_eligible_plans_v2;
    }

    /**
     * Compare results are not used here, so these callbacks are empty.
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

    @Override
    public void setPresenter(EligiblePlansContract.Presenter presenter) {

    }
}
