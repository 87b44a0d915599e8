/*
 * Feeds a ViewPager one EligiblePlanInfoFragment per plan, built from the plan at that page index.
 * setPlans, setBasePlan and setRootFragment must be called before the pager requests pages.
 * getItem passes whatever basePlan and rootFragment hold at that moment, which may be null, and
 * getCount reads the plans list.
 */
package br.com.torlalin.cleanversion.changeplan.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.torlalin.cleanversion.changeplan.fragment.ChangePlanEligibleFragment;
import br.com.torlalin.cleanversion.changeplan.fragment.EligiblePlanInfoFragment;
import br.com.torlalin.cleanversion.changeplan.fragment.EligiblePlansFragment;
import br.com.torlalin.cleanversion.changeplan.model.Plan;

import java.util.ArrayList;
import java.util.List;

public class ScreenSlidePagerAdapter extends FragmentPagerAdapter {

    private EligiblePlansFragment eligiblePlansFragment;
    private List<Plan> plans = new ArrayList<>();
    private Plan basePlan;
    private ChangePlanEligibleFragment rootFragment;

    public ScreenSlidePagerAdapter(FragmentManager fragmentManager, EligiblePlansFragment eligiblePlansFragment) {
        super(fragmentManager);
        this.eligiblePlansFragment = eligiblePlansFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets its index, the shared eligible-plans fragment, its own plan, the base
        // plan and the root fragment; FragmentPagerAdapter calls this only when no fragment exists
        // yet for the position.
        return EligiblePlanInfoFragment.newInstance(position, eligiblePlansFragment, plans.get(position), basePlan, rootFragment);
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    public void setPlans(ArrayList<Plan> plans) {
        this.plans = plans;
    }

    public void setBasePlan(Plan basePlan) {
        this.basePlan = basePlan;
    }

    public void setRootFragment(ChangePlanEligibleFragment rootFragment) {
        this.rootFragment = rootFragment;
    }

}
