/*
 * Shows the services of a plan in a sectioned list, adding that plan's extras when isExtra is set,
 * once its detail requests have answered. onCreateView restores planId and isExtra, builds the
 * presenter, and then fetchData asks the presenter for the plan details and, when isExtra is set,
 * for the extra details. Each success callback appends its rows, counts itself in requestsReturned
 * and calls setRecyclerView, which builds the list only when that count reaches expectedRequests.
 * Either failure callback replaces the fragment with an error screen whose retry builds a fresh
 * fragment.
 */
package br.com.torlalin.cleanversion.changeplan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.GAProxy;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;
import br.com.torlalin.cleanversion.changeplan.contract.ChangePlanAdvantagesContract;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanCoreDetailsResponse;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanDetailsHeader;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanDetailsResponse;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanExtraDetailsResponse;
import br.com.torlalin.cleanversion.changeplan.model.PlanDetail;
import br.com.torlalin.cleanversion.changeplan.presenter.ChangePlanAdvantagesPresenter;
import br.com.torlalin.cleanversion.changeplan.view.ChangePlanAdventagesAdapter;
import br.com.torlalin.cleanversion.databinding.CvFragmentChangePlanAdvantagesBinding;
import br.com.torlalin.cleanversion.fragment.ErrorFragment;
import br.com.torlalin.cleanversion.plan.repository.PlanRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangePlanAdvantagesFragment extends BaseChangePlanOriginFragment<CvFragmentChangePlanAdvantagesBinding> implements ChangePlanAdvantagesContract.View {

    /**
     * Number of answers setRecyclerView waits for: 1 for the plan details alone, raised to 2 by
     * fetchData when extras are also fetched.
     */
    Integer expectedRequests = 1;
    /**
     * Index of the "Extras" header in the combined list handed to the adapter, or 0 when there are
     * no extras.
     */
    int secondHeaderPosition;

    private ChangePlanAdvantagesContract.Presenter presenter;
    private ChangePlanActivity activity;
    private RecyclerView recyclerView;
    private GAProxy analytics = CleanVersionApplicationConfig.getAnalytics();


    private List<ChangePlanDetailsResponse> details = new ArrayList<>();
    private List<ChangePlanDetailsResponse> extras = new ArrayList<>();

    private boolean isExtra;
    private int planId;

    private int requestsReturned = 0;
    private boolean myPlanMoreInfo;

    private static final String HEADER_ITEM = "Serviços padrão";
    private static final String SECOND_HEADER_ITEM = "Extras";

    private static final String IS_EXTRA = "CHANGE_PLAN_BUNDLE_IS_EXTRA";
    private static final String PLAN_ID = "CHANGE_PLAN_BUNDLE_PLAN_ID";

    private static final String IS_MY_PLAN = "IS_MY_PLAN_MORE_INFO";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        activity = (ChangePlanActivity) getActivity();
        activity.setActionBarTitle(getContext().getString(R.string.change_plan_advantages_title));

        // State is restored before fetchData runs because fetchData reads planId and isExtra; on a
        // first creation these values come from the setters called before the fragment is shown.
        if (savedInstanceState != null) {
            isExtra = savedInstanceState.getBoolean(IS_EXTRA);
            planId = savedInstanceState.getInt(PLAN_ID);
            myPlanMoreInfo = savedInstanceState.getBoolean(IS_MY_PLAN);
        }
        activity.addFindingPlansLoading();
        new ChangePlanAdvantagesPresenter(this, new PlanRepository()).start();
        fetchData();

        // The tracked action depends on isExtra, so each of the two detail screens is counted
        // separately.
        if (isExtra) {
            analytics.track("Troca_de_plano", "detalheOutroPlano", "view");
        } else {
            analytics.track("Troca_de_plano", "detalheMeuPlano", "view");
        }

        return view;
    }

    private void setRecyclerView() {
        // Only build the list once every pending request has answered
        if (requestsReturned == expectedRequests) {

            // Example: three detail rows and two extras give the "Serviços padrão" header at 0,
            // details at 1 to 3, secondHeaderPosition 4 for the "Extras" header, and extras at 5
            // and 6.
            secondHeaderPosition = 0;
            List<ChangePlanDetailsResponse> detailsAll = new ArrayList<>();
            detailsAll.add(new ChangePlanDetailsHeader(HEADER_ITEM));
            detailsAll.addAll(details);

            if (extras.size() > 0) {
                secondHeaderPosition = detailsAll.size();
                detailsAll.add(new ChangePlanDetailsHeader(SECOND_HEADER_ITEM));
                detailsAll.addAll(extras);
            }

            recyclerView = binding.recyclerView;
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            ChangePlanAdventagesAdapter adapter = new ChangePlanAdventagesAdapter(recyclerView, this, detailsAll, secondHeaderPosition);
            recyclerView.setAdapter(adapter);

            // The loading indicator added in onCreateView is removed only here, after the list is
            // in place.
            activity.removeLoading();
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_change_plan_advantages;
    }

    @Override
    public void extraDetailsSuccess(ChangePlanExtraDetailsResponse response) {
        requestsReturned++;

        // An empty extras answer still counts toward requestsReturned, so the list is still built,
        // just without the second section.
        if (!response.getResult().isEmpty()) {
            extras.addAll(response.getResult());
        }

        setRecyclerView();
    }

    @Override
    public void extraDetailsFailure() {
        callErrorFragment();
    }

    @Override
    public void myPlanDetailsSuccess(ChangePlanCoreDetailsResponse response) {
        requestsReturned++;

        details.addAll(response.getResult());

        setRecyclerView();
    }

    @Override
    public void myPlanDetailsFailure() {
        callErrorFragment();
    }

    /**
     * Saves the two flags and the id under the same keys that onCreateView reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(IS_EXTRA, isExtra);
        outState.putInt(PLAN_ID, planId);
        outState.putBoolean(IS_MY_PLAN, myPlanMoreInfo);
        super.onSaveInstanceState(outState);
    }

    private void fetchData() {
        // Resetting the counter lets a repeated fetch count from zero; the presenter must already
        // have been set through setPresenter.
        requestsReturned = 0;
        presenter.getPlanDetails(planId);

        if (isExtra) {
            expectedRequests = 2;
            presenter.getDetailsExtra();
        }
    }

    private void callErrorFragment() {
        // Retry builds a new fragment carrying the same planId and isExtra and swaps it in, which
        // runs the whole fetch again.
        Fragment fragment = new ErrorFragment().retry(view -> {
            ChangePlanAdvantagesFragment retryFragment = new ChangePlanAdvantagesFragment();
            retryFragment.setPlanId(planId);
            retryFragment.setExtra(isExtra);
            activity.changeFragment(retryFragment, null);
        });
        activity.changeFragment(fragment, null);
        activity.animationEnded();
    }

    @Override
    public void setPresenter(ChangePlanAdvantagesContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void animationEnd() {
        super.animationEnd();
        activity.animationEnded();
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    public void setMyPlanMoreInfo(boolean myPlanMoreInfo) {
        this.myPlanMoreInfo = myPlanMoreInfo;
    }

    public void setExtra(boolean extra) {
        this.isExtra = extra;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancels pending presenter work when the fragment stops; the null check covers a stop
        // before any presenter was set.
        if (presenter != null) {
            presenter.cancel();
        }
    }

    /**
     * Collects each plan detail's title into one list stored under "PlanServices".
     */
    private Map<String, Object> getProperties(List<PlanDetail> planDetails) {
        Map<String, Object> map = new HashMap<>();

        List<String> benefitsList = new ArrayList<>();
        for (PlanDetail planDetail : planDetails) {
            benefitsList.add(planDetail.getTitle());
        }

        map.put("PlanServices", benefitsList);
        return map;
    }
}
