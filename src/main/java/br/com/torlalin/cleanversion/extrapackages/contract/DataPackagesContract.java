/*
 * Defines the presenter and view pair for loading data package bundles. The view asks its
 * presenter to request bundles, and the presenter answers with a success callback carrying the
 * bundle response or a failure callback with no details.
 */
package br.com.torlalin.cleanversion.extrapackages.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.extrapackages.source.model.DataPackagesBundleResponse;

public interface DataPackagesContract {
    interface Presenter extends BasePresenter{
        void requestBundles();
        void cancel();
    }
    interface View extends BaseView<DataPackagesContract.Presenter>{
        void getBundlesSuccess(DataPackagesBundleResponse response);
        void getBundlesFailure();
    }
}
