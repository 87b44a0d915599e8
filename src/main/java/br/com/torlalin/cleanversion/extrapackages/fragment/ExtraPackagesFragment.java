/*
 * Shows the available extra packages, split into a main list and an optional night list. Creating
 * the view shows the activity's loading state, reports a view event and starts a presenter, which
 * answers through getBundlesSuccess or getBundlesFailure. An ineligible answer swaps in a
 * not-allowed screen. An eligible answer is stored and turned into adapters, whose selections go
 * to the activity together with the stored cycle data. The stored response also tells onStop
 * whether a request was cut off, so onStart can ask for the bundles again, and a plan
 * recommendation card placed in a child container opens the plan change screen when tapped.
 */
package br.com.torlalin.cleanversion.extrapackages.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.cleanversion.R;
import br.com.torlalin.cleanversion.analytics.mixpanel.Origin;
import br.com.torlalin.cleanversion.base.BaseFragment;
import br.com.torlalin.cleanversion.changeplan.activity.ChangePlanActivity;
import br.com.torlalin.cleanversion.databinding.CvFragmentExtraPackagesBinding;
import br.com.torlalin.cleanversion.extrapackages.activity.ExtraPackagesActivity;
import br.com.torlalin.cleanversion.extrapackages.adapter.ExtraPackagesAdapter;
import br.com.torlalin.cleanversion.extrapackages.contract.ExtraPackagesContract;
import br.com.torlalin.cleanversion.extrapackages.presenter.ExtraPackagesPresenter;
import br.com.torlalin.cleanversion.extrapackages.source.ServicesRepository;
import br.com.torlalin.cleanversion.extrapackages.source.model.ExtraPackagesBundle;
import br.com.torlalin.cleanversion.extrapackages.source.model.ExtraPackagesBundleResponse;
import br.com.torlalin.cleanversion.extrapackages.value.PackageType;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.home.fragments.PlanRecommendationFragment;
import br.com.torlalin.cleanversion.topup.notallowed.NotAllowedFragment;
import br.com.torlalin.cleanversion.topup.notallowed.NotAllowedPresenter;
import br.com.torlalin.cleanversion.util.ActivityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtraPackagesFragment extends BaseFragment<CvFragmentExtraPackagesBinding>
        implements ExtraPackagesContract.View, ExtraPackagesAdapter.OnPackageSelectListener,
        PlanRecommendationFragment.PlanRecommendationClickListener {

    /**
     * Argument key for the package type passed to newInstance.
     */
    private static final String PACKAGE_TYPE = "package_type";
    private ExtraPackagesContract.Presenter presenter;
    private ExtraPackagesActivity activity;
    /**
     * Backing lists for the two adapters; setupData refills them in place.
     */
    private List<ExtraPackagesBundle> bundles = new ArrayList<>();
    private List<ExtraPackagesBundle> nightBundles = new ArrayList<>();
    /**
     * Last eligible response, null until setupData runs; onStop checks it to tell whether bundles
     * still have to be requested.
     */
    private ExtraPackagesBundleResponse packagesResponse;
    private boolean bundlesCancelled;

    public static ExtraPackagesFragment newInstance(PackageType packageType) {

        Bundle args = new Bundle();
        args.putSerializable(PACKAGE_TYPE, packageType);
        ExtraPackagesFragment fragment = new ExtraPackagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The host must be an ExtraPackagesActivity; the package type for the presenter is taken
        // from it.
        activity = (ExtraPackagesActivity) getActivity();
        PackageType packageType = activity.getPackageType();
        // Loading is shown before the presenter starts and removed in both result callbacks.
        activity.addLoading();
        activity.setToolbarTitle();
        sendMixPanelEvent();
        // A new presenter is built every time the view is created, so a recreated view starts a
        // fresh request.
        setPresenter(new ExtraPackagesPresenter(this, packageType, new ServicesRepository()));
        presenter.start();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Asks again for the bundles whose request onStop cancelled before they arrived.
        if (bundlesCancelled && presenter != null) {
            bundlesCancelled = false;
            presenter.requestBundles();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pending work is cancelled on stop. Bundles not received yet are asked again on start.
        bundlesCancelled = packagesResponse == null;
        if (presenter != null)
            presenter.cancel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.cv_fragment_extra_packages;
    }

    private void loadListOfExtraPackages() {
        // Each call builds a new adapter over the shared list, with this fragment handling
        // selections.
        ExtraPackagesAdapter adapter =  new ExtraPackagesAdapter(bundles, this);
        adapter.setHeaderTitle(getString(R.string.options_bundles_title));
        binding.extraPackagesBundlesContainerList.setAdapter(adapter);
    }

    private void loadListOfNightExtraPackages(){
        ExtraPackagesAdapter adapter = new ExtraPackagesAdapter(nightBundles, this);
        adapter.setHeaderTitle(getString(R.string.packages_night));
        binding.extraPackagesNightBundlesContainerList.setAdapter(adapter);
    }

    @Override
    public void setPresenter(ExtraPackagesContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void getBundlesSuccess(ExtraPackagesBundleResponse extraPackagesBundleResponse) {
        activity.removeLoading();

        // Only eligible responses are stored and listed; otherwise a not-allowed screen with its
        // own presenter is added to the activity and packagesResponse stays unchanged.
        if (extraPackagesBundleResponse.isEligible()) {
            setupData(extraPackagesBundleResponse);

        } else {
            NotAllowedFragment notAllowedFragment = new NotAllowedFragment();
            notAllowedFragment.setPresenter(new NotAllowedPresenter(notAllowedFragment));
            activity.addFragment(notAllowedFragment);
        }
    }

    @Override
    public void getBundlesFailure() {
        activity.removeLoading();
        activity.handleRequestError();
    }


    public void setupData(ExtraPackagesBundleResponse extraPackagesBundleResponse) {
          packagesResponse = extraPackagesBundleResponse;

          // The main bundle list must not be null, since only the night list is null-checked.
          // Earlier entries are cleared first, so running this again does not duplicate them.
          bundles.clear();
          nightBundles.clear();
          if (!packagesResponse.getExtraPackagesBundles().isEmpty()) {
              bundles.addAll(packagesResponse.getExtraPackagesBundles());
          }

          // The main adapter is set even when the list is empty.
          loadListOfExtraPackages();

          // The night list appears only when the cached flag is on and the response holds at least
          // one night bundle; otherwise no night adapter is set here.
          boolean featureEnabled = FeatureFlagInteractor.getInstance().getCachedFlag("packages.night.and");
          boolean hasNightBundles = packagesResponse.getDataNightPackagesBundles() != null &&
                                     !packagesResponse.getDataNightPackagesBundles().isEmpty();

          if(featureEnabled && hasNightBundles) {
             nightBundles.addAll(packagesResponse.getDataNightPackagesBundles());

                for (ExtraPackagesBundle bundle : nightBundles) {
                    // Night bundles are flagged before their adapter is built, so selections from
                    // that list carry the flag.
                    bundle.setNightPackage(true);
                }

                 loadListOfNightExtraPackages();
          }
    }

    @Override
    public void onPackageSelect(ExtraPackagesBundle bundle) {
        // packagesResponse is assigned before any adapter exists, so its cycle data is there for
        // every selection.
        activity.loadPickFragment(bundle, packagesResponse.getCycleResponse());
    }

    private static final String ORIGIN_PROP = "Origin";
    private static final String PACKAGE_CATEGORY_PROP = "PackageCategory";

    private void sendMixPanelEvent() {

        Map<String, Object> trackProperties = new HashMap<>();
        trackProperties.put(ORIGIN_PROP,      activity.getOrigin());
        trackProperties.put(PACKAGE_CATEGORY_PROP, activity.getPackageType().getMixpanelProp());

        // Reports the selection screen view with the activity's origin and the package category.
        AnalyticsAPI.getDefaultTracker().tagEventWithProperties("Packages: PackageSelect View", trackProperties);
    }

    private List<String> getProductsIds(List<ExtraPackagesBundle> bundles){

        // Collects the product id of each bundle in list order, keeping duplicates.
        List<String> ids = new ArrayList<>();

        for(ExtraPackagesBundle bundle : bundles){
             ids.add(bundle.getProductId());
        }

        return ids;
    }

    @Override
    public void onPlanRecommendationClick() {
        // Skips the click when the fragment is no longer attached to a context.
        if (getContext() == null) return;

        // Tags the plan change screen with the extra packages origin.
        Intent intent = ChangePlanActivity.createIntent(getContext(), Origin.EXTRA_PACKAGES.getValue());

        startActivity(intent);
    }

    @Override
    public void createRecommendedPlanCard(PlanRecommendationFragment.LayoutSetup setup) {
        PlanRecommendationFragment planRecommendationFragment = new PlanRecommendationFragment();
        planRecommendationFragment.setRecommendationClickListener(this);
        planRecommendationFragment.setup(setup);

        // The child fragment manager scopes the card to this fragment, and replacing means a
        // second call swaps out the earlier card.
        ActivityUtils.replaceFragment(
                getChildFragmentManager(),
                planRecommendationFragment,
                R.id.recommendation_container);
    }
}
