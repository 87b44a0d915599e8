/*
 * Pairs a presenter and view for the extra packages screen, which loads bundles and a plan
 * recommendation. Bundles come back through success or failure callbacks. A recommendation comes
 * back as a layout setup that the view turns into a card.
 */
package br.com.torlalin.cleanversion.extrapackages.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.extrapackages.source.model.ExtraPackagesBundleResponse;
import br.com.torlalin.cleanversion.home.fragments.PlanRecommendationFragment;

public interface ExtraPackagesContract {
    interface Presenter extends BasePresenter{
        void requestBundles();
        void cancel();
        void requestPlanRecommendation();

    }
    interface View extends BaseView<Presenter>{
        void createRecommendedPlanCard(PlanRecommendationFragment.LayoutSetup layoutSetup);
        void getBundlesSuccess(ExtraPackagesBundleResponse response);
        void getBundlesFailure();
    }
}
