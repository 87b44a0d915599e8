/*
 * Pages through the user's other eligible plans in a ViewPager with dot indicators. When Compare
 * is tapped, it runs a core comparison and an extra comparison for the selected plan through the
 * presenter. init must run before the view is created: it stores the eligibility data and starts
 * an EligiblePlansPresenter, and the presenter field is filled only through setPresenter. The four
 * result callbacks share the requestReturned counter. Two successes open
 * ChangePlanCompareFragment, while the first failure opens a single ErrorFragment. The loading and
 * selectedItem fields outlive the view, so a retry can rebuild the screen and resume the
 * comparison.
 */
package br.com.torlalin.cleanversion.changeplan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;
import br.com.torlalin.cleanversion.changeplan.contract.EligiblePlansContract;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanEligible;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanExtraCompare;
import br.com.torlalin.cleanversion.changeplan.model.Plan;
import br.com.torlalin.cleanversion.changeplan.presenter.EligiblePlansPresenter;
import br.com.torlalin.cleanversion.changeplan.view.ScreenSlidePagerAdapter;
import br.com.torlalin.cleanversion.databinding.CvLayoutChangePlanEligiblePlansBinding;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.plan.model.ChangePlanCoreCompare;
import br.com.torlalin.cleanversion.plan.model.Option;
import br.com.torlalin.cleanversion.plan.repository.PlanRepository;

import java.util.ArrayList;

public class EligiblePlansFragment extends BaseChangePlanOriginFragment<CvLayoutChangePlanEligiblePlansBinding> implements EligiblePlansContract.View {

    private EligiblePlansContract.Presenter presenter;

    /**
     * Holds the user's current plan (getMyPlan) and the candidate plans (getOtherPlans) that the
     * pager shows.
     */
    private ChangePlanEligible eligible;
    private ChangePlanCoreCompare coreCompare;
    private ChangePlanExtraCompare extrasCompare;
    private ChangePlanEligibleFragment rootFragment;
    private ChangePlanActivity activity;

    /**
     * True from a Compare tap until both replies arrive or an error is shown. It blocks repeat
     * taps, and makes onCreateView restart the comparison.
     */
    private boolean loading = false;
    /**
     * Ensures that only one error screen opens per comparison round, even if both requests fail.
     */
    private boolean errorShown;
    /**
     * Replies received in the current round, from 0 up to 2. callCompare resets it to 0.
     */
    private Integer requestReturned = 0;
    /**
     * Pager index of the plan being compared. onCreateView restores the pager to this index.
     */
    private Integer selectedItem = 0;

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public EligiblePlansFragment init(ChangePlanEligible eligible) {

        this.eligible = eligible;

        EligiblePlansPresenter eligiblePlansPresenter = new EligiblePlansPresenter(this, new PlanRepository());
        eligiblePlansPresenter.start();

        return this;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Without eligibility data the pager, dots and button are not set up.
        if (eligible == null) {
            return view;
        }

        activity = (ChangePlanActivity) getActivity();
        rootFragment = (ChangePlanEligibleFragment) getParentFragment();

        // Pages are built on the child fragment manager from the other plans, with the current
        // plan as the base for each page.
        ScreenSlidePagerAdapter pagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager(), this);
        pagerAdapter.setPlans(eligible.getOtherPlans());
        pagerAdapter.setBasePlan(eligible.getMyPlan());
        pagerAdapter.setRootFragment(rootFragment);

        binding.eligiblePlansPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        binding.eligiblePlansPager.setCurrentItem(selectedItem);

        addDots();

        bindClick();

        // Resume a comparison that was in progress (e.g. after a retry)
        if (loading) {
            callCompare();
        }

        return view;

    }

    /**
     * The page index is captured on tap, so getSelectedPlan returns the same plan when the results
     * arrive even if the user swipes meanwhile.
     */
    private void bindClick() {
        binding.eligiblePlansCompare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!loading) {
                    selectedItem = binding.eligiblePlansPager.getCurrentItem();
                    loading = true;
                    callCompare();

                }
            }
        });
    }

    /**
     * Each round resets the counter and the error flag, then fires both requests at once. They may
     * reply in either order.
     */
    private void callCompare() {
        requestReturned = 0;
        errorShown = false;
        showButtonLoading(binding.eligiblePlansCompare);
        Plan selectedPlan = getSelectedPlan();
        presenter.comparePlansCore(selectedPlan);
        presenter.comparePlansExtra(selectedPlan);

    }

    /**
     * Sets only the loading look. Nothing in this class restores the button's text or colour.
     */
    private void showButtonLoading(Button button) {
        button.setText(R.string.loading_details);
        button.setBackgroundColor(getResources().getColor(R.color.colorGrayLight));
    }

    /**
     * One 30-pixel-wide dot per plan. For example, 3 plans with page 1 current give not-selected,
     * selected, not-selected.
     */
    private void addDots() {
        ArrayList<Plan> eligiblePlans = eligible.getOtherPlans();
        LinearLayout dotsLayout = binding.dots;

        int currentItem = binding.eligiblePlansPager.getCurrentItem();

        for (int i = 0; i < eligiblePlans.size(); i++) {
            ImageView dot = new ImageView(getActivity());
            dot.setImageResource(getDotDrawableId(currentItem, i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    30, ViewGroup.LayoutParams.WRAP_CONTENT);
            dotsLayout.addView(dot, params);
        }

        addEventToEligiblePlansPager(eligiblePlans);
    }

    private void addEventToEligiblePlansPager(ArrayList<Plan> eligiblePlans) {
        // Existing listeners are cleared first, so rebuilding the view does not stack duplicate
        // page listeners.
        binding.eligiblePlansPager.clearOnPageChangeListeners();
        binding.eligiblePlansPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                selectDot(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Redraws every dot, so only the dot at the new position shows as selected.
     */
    private void selectDot(Integer selectItemIndex) {
        for (int i = 0; i < binding.dots.getChildCount(); i++) {

            ImageView img = (ImageView) binding.dots.getChildAt(i);

            img.setImageResource(getDotDrawableId(selectItemIndex, i));
        }
    }

    private int getDotDrawableId(Integer selectItemIndex, int i) {
        return i == selectItemIndex ? R.drawable.cv_pager_dot_selected : R.drawable.cv_pager_dot_not_selected;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_layout_change_plan_eligible_plans;
    }

    @Override
    public void setPresenter(EligiblePlansContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void coreCompareSuccess(ChangePlanCoreCompare coreCompare) {
        // Both success callbacks count a reply and store their result. Only the second reply can
        // trigger the compare screen.
        requestReturned++;
        this.coreCompare = coreCompare;
        startFragmentIfAllReturned();

    }

    @Override
    public void extraCompareSuccess(ChangePlanExtraCompare extrasCompare) {
        requestReturned++;
        this.extrasCompare = extrasCompare;
        startFragmentIfAllReturned();
    }

    @Override
    public void coreCompareFailure() {
        // Failures also count as replies. After the first failure, showError opens the error
        // screen and sets errorShown, so a later success cannot proceed.
        requestReturned++;
        showError();

    }

    @Override
    public void extraCompareFailure() {
        requestReturned++;
        showError();
    }

    /**
     * Retry sets loading to true, pops the error screen and re-shows rootFragment. When this
     * fragment's view is rebuilt, onCreateView sees loading and calls callCompare again.
     */
    private void showError() {
        if (errorShown) {
            return;
        }
        errorShown = true;
        loading = false;
        Fragment errorFragment = new ErrorFragment()
                .retry(view -> {
                    loading = true;
                    activity.popBackstack();
                    activity.changeFragment(rootFragment, null);
                });
        activity.changeFragment(errorFragment, rootFragment);
        activity.animationEnded();
    }

    /**
     * If one request fails and the other succeeds, requestReturned still reaches 2, but errorShown
     * stops the navigation.
     */
    private void startFragmentIfAllReturned() {

        // Wait for both the core and the extra comparison
        if (!(requestReturned == 2) || errorShown) {
            return;
        }

        loading = false;

        Option option = new Option();
        option.setTitle(getString(R.string.change_plan_compare_price));
        Plan selected = getSelectedPlan();
        String myPlanValue = eligible.getMyPlan().getPlanValue();
        String selectedPlanValue = selected.getPlanValue();
        // Dots in the prices become commas, so "59.90" is shown as "R$ 59,90".
        option.setV1("R$ " + myPlanValue.replace(".", ","));
        option.setV2("R$ " + selectedPlanValue.replace(".", ","));
        ChangePlanCompareFragment changePlanCompareFragment = new ChangePlanCompareFragment();
        changePlanCompareFragment.init(option, coreCompare, extrasCompare, eligible.getMyPlan(), getSelectedPlan());
        // The compare screen opens over the parent fragment, with both comparison results and both
        // plans.
        activity.changeFragment(changePlanCompareFragment, getParentFragment());

    }

    @Override
    public void onStop() {
        super.onStop();

        // Pending requests are cancelled, but loading keeps its value. If a comparison was
        // running, it restarts the next time onCreateView runs.
        if(presenter != null) {
            presenter.cancel();
        }
    }

    /**
     * Reads otherPlans at selectedItem, which starts at 0 and is set from the pager on each
     * Compare tap.
     */
    public Plan getSelectedPlan() {

        return eligible.getOtherPlans().get(selectedItem);
    }

}
