/*
 * Lets the user pick an extra-package category and starts the matching buy flow through a
 * presenter. The allowed package types and an origin string come in through the fragment
 * arguments, are read in onCreate and onActivityCreated, and are written back in
 * onSaveInstanceState so a recreated fragment gets the same values. The presenter and the plan
 * list are kept in static fields because the static data-binding adapter setPackageType has to
 * reach them. onCreate must run before onCreateView, since the view setup sends the analytics
 * event with origin and asks the presenter whether to show active plans.
 */
package br.com.torlalin.cleanversion.extrapackages.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.BindingAdapter;

import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.databinding.CvFragmentSelectExtraPackagesBinding;
import br.com.torlalin.cleanversion.extrapackages.activity.ExtraPackagesActiveActivity;
import br.com.torlalin.cleanversion.extrapackages.contract.SelectExtraPackagesFragmentContract;
import br.com.torlalin.cleanversion.extrapackages.presenter.SelectPackagesFragmentPresenter;
import br.com.torlalin.cleanversion.extrapackages.value.PackageType;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPackagesFragment extends BaseFragment<CvFragmentSelectExtraPackagesBinding> implements SelectExtraPackagesFragmentContract.View {

    /**
     * These keys are used both by newInstance and by onSaveInstanceState, so initBundle reads
     * either bundle the same way.
     */
    public static final String AVAILABLE_PLANS = "availablePlans";
    public static final String ORIGIN_KEY = "origin";

    /**
     * Static so the static binding adapter can use it; setPresenter writes here, so the most
     * recently created fragment decides which presenter every card click reaches.
     */
    private static SelectExtraPackagesFragmentContract.Presenter presenter;
    /**
     * Static for the binding adapter as well; initBundle replaces it only when the bundle holds an
     * ArrayList, otherwise the previous value stays.
     */
    private static List<PackageType> availablePlans;

    private String origin;

    /**
     * Remembers the presenter this instance installed, so onDestroy clears the shared static field
     * only when it still holds that same presenter.
     */
    private SelectExtraPackagesFragmentContract.Presenter ownPresenter;

    /**
     * The list is cast to Serializable for the bundle; initBundle accepts it back only if it is an
     * ArrayList.
     */
    public static SelectPackagesFragment newInstance(List<PackageType> availablePlans, String origin) {
        Bundle args = new Bundle();
        args.putSerializable(AVAILABLE_PLANS, (Serializable) availablePlans);
        args.putString(ORIGIN_KEY, origin);
        SelectPackagesFragment fragment = new SelectPackagesFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Runs for each CardView bound with the packageType attribute: types missing from
     * availablePlans hide the card, and the rest get a click listener that reads the static
     * presenter when tapped, not when bound.
     */
    @BindingAdapter("packageType")
    public static void setPackageType(CardView cardView, PackageType packageType) {
        if (!availablePlans.contains(packageType)) {
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setOnClickListener(view -> {
                presenter.callBuyPackages(packageType);
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setPresenter stores into the static field, and ownPresenter then copies that same
        // reference.
        setPresenter(new SelectPackagesFragmentPresenter(this));
        ownPresenter = presenter;
        // Saved state is preferred over the arguments, so values restored after recreation win.
        initBundle(savedInstanceState != null ? savedInstanceState : getArguments());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Example: fragment A installs presenter PA, then fragment B installs PB; when A is
        // destroyed presenter is PB, not PA, so B keeps its presenter.
        if (presenter == ownPresenter) {
            presenter = null;
        }
        ownPresenter = null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            initBundle(savedInstanceState);
        } else {
            initBundle(getArguments());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Written under the same keys newInstance used, so initBundle restores them with no
        // special case.
        outState.putSerializable(AVAILABLE_PLANS, (Serializable) availablePlans);
        outState.putString(ORIGIN_KEY, origin);
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // origin was already read from the bundle in onCreate, so it is available here.
        Map<String, Object> mixpanelMap = new HashMap<>();
        mixpanelMap.put("Origin", origin);
        presenter.sendMixPanelEvent("Packages: PackageCategory View", mixpanelMap);

        setDataListener();
        setManageListener();
        // Whether the active plans section shows is decided once, when the view is created.
        setActivePlansVisibility(presenter.shouldShowActivePlans());

        return view;
    }

    private void initBundle(Bundle args) {
        // The instanceof check is also false for a missing entry, which leaves the static list
        // unchanged.
        if (args.getSerializable(AVAILABLE_PLANS) instanceof ArrayList) {
            availablePlans = (List<PackageType>) args.getSerializable(AVAILABLE_PLANS);
        }

        origin = args.getString(ORIGIN_KEY);
    }

    private void setManageListener() {
        binding.btnManage.setOnClickListener(v -> startExtraPackageActive());
    }

    private void startExtraPackageActive() {
        Intent intent = new Intent(getContext(), ExtraPackagesActiveActivity.class);
        // The manage button always sends Origin.HOME, whatever origin this fragment was opened
        // with.
        intent.putExtra("extra_origin", Origin.HOME);
        startActivity(intent);
    }

    private void setDataListener() {
        // The data button buys DATA without checking availablePlans.
        binding.btnData.setOnClickListener(v -> presenter.callBuyPackages(PackageType.DATA));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_select_extra_packages;
    }

    public void setActivePlansVisibility(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        binding.linearLayoutActivePkgs.setVisibility(visibility);
    }

    @Override
    public void setPresenter(SelectExtraPackagesFragmentContract.Presenter presenter) {
        SelectPackagesFragment.presenter = presenter;
    }

    @Override
    public String getOrigin() {
        // Guava's checkNotNull throws NullPointerException when no origin was found in the
        // arguments or the saved state.
        return Preconditions.checkNotNull(origin);
    }
}
