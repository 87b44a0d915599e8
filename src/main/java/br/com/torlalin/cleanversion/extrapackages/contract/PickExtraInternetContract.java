/*
 * Pairs a presenter and view for picking and buying an extra internet package. The one-shot and
 * recurring applicability checks both report through isApplicableSuccess or isApplicableFailure. A
 * purchase requested with spcode and sncode reports through onBuyPackageSuccess or
 * onBuyPackageFail, and the failure callback carries a cause string.
 */
package br.com.torlalin.cleanversion.extrapackages.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.extrapackages.source.model.PackageOperationResponse;
import br.com.torlalin.cleanversion.extrapackages.source.model.PickExtraInternetResponse;

public interface PickExtraInternetContract {
    interface Presenter extends BasePresenter{
        void oneshotApplicable();
        void recurringApplicable();
        void requestPackage(String spcode, String sncode);
        void cancelRequest();
    }
    interface View extends BaseView<PickExtraInternetContract.Presenter>{
        void isApplicableSuccess(PickExtraInternetResponse response);
        void isApplicableFailure();
        void onBuyPackageSuccess(PackageOperationResponse response);
        void onBuyPackageFail(String cause);
    }
}
