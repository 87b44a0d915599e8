/*
 * Pairs a presenter and view for listing the user's active extra packages and cancelling one of
 * them. The view triggers requestExtraPackages and cancelExtraPackage. The list comes back through
 * separate success, failure and empty callbacks, and a cancellation comes back through its own
 * success or failure callback.
 */
package br.com.torlalin.cleanversion.extrapackages.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.extrapackages.source.model.ExtraPackageActive;
import br.com.torlalin.cleanversion.extrapackages.source.model.PackageOperationResponse;

import java.util.List;

public interface ExtraPackagesActiveContract {
    interface Presenter extends BasePresenter{
        void requestExtraPackages();
        /**
         * The package type is passed on each call, so the presenter does not have to hold it.
         */
        void cancelExtraPackage(String packageType, ExtraPackageActive extraPackageActive);
        void cancelRequests();
        boolean needResume();
        void resume();
    }

    interface View extends BaseView<ExtraPackagesActiveContract.Presenter> {
        void setRecyclerView(List<ExtraPackageActive> extraPackagesActiveList);
        void onExtraPackagesActiveSuccess(List<ExtraPackageActive> extraPackagesActiveList);
        void onExtraPackagesActiveFailure();
        /**
         * An empty result has its own callback, apart from success with a list.
         */
        void onExtraPackagesActiveEmpty();
        void onCancelExtraPackageFailure();
        void onCancelExtraPackageSuccess(PackageOperationResponse operationResponse);
        void showLoading();

    }
}
