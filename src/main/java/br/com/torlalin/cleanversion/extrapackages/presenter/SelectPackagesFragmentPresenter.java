/*
 * Presenter for the package selection fragment. It opens the buy flow for a package type through
 * the static ExtraPackagesInteractor, sends analytics events straight to the default AnalyticsAPI
 * tracker, and decides whether active plans are shown by reading a feature flag. It holds only the
 * view and keeps no request state.
 */
package br.com.torlalin.cleanversion.extrapackages.presenter;

import br.com.torlalin.analytics.AnalyticsAPI;
import br.com.torlalin.cleanversion.extrapackages.contract.SelectExtraPackagesFragmentContract;
import br.com.torlalin.cleanversion.extrapackages.interactor.ExtraPackagesInteractor;
import br.com.torlalin.cleanversion.extrapackages.value.PackageType;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagContract;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;

import java.util.Map;

public class SelectPackagesFragmentPresenter implements SelectExtraPackagesFragmentContract.Presenter {

    private SelectExtraPackagesFragmentContract.View view;

    public SelectPackagesFragmentPresenter(SelectExtraPackagesFragmentContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void callBuyPackages(final PackageType type) {
        // The view supplies both the activity used to open the buy flow and the origin passed
        // along with it.
        ExtraPackagesInteractor.showBuyPackagesByType(view.getActivity(), type, view.getOrigin());
    }

    @Override
    public void sendMixPanelEvent(String eventName, Map<String, Object> attrValues) {
        // Events go to the global tracker directly rather than through the view.
        AnalyticsAPI.getDefaultTracker().tagEventWithProperties(eventName, attrValues);
    }

    @Override
    public boolean shouldShowActivePlans() {
        FeatureFlagContract.Interactor interactor = FeatureFlagInteractor.getInstance();
        // The answer comes from the FeatureFlagInteractor singleton, read with getCachedFlag under
        // this fixed key.
        return interactor.getCachedFlag("extrapackages.activeplans.and");
    }
}
