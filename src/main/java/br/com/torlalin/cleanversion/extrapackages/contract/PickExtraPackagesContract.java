/*
 * Generalises the pick-and-buy flow to any PackageType, since every presenter call that starts
 * work takes the type as an argument. Applicability checks and purchases report back through
 * paired success and failure callbacks, as in the internet-only contract. The view also exposes
 * sendPurchasePackageEvent as a separate hook for reporting a purchase.
 */
package br.com.torlalin.cleanversion.extrapackages.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.extrapackages.source.model.PackageOperationResponse;
import br.com.torlalin.cleanversion.extrapackages.source.model.PickExtraPackagesResponse;
import br.com.torlalin.cleanversion.extrapackages.value.PackageType;

public interface PickExtraPackagesContract {
    interface Presenter extends BasePresenter{
        void oneshotApplicable(PackageType type);
        void recurringApplicable(PackageType type);
        void requestPackage(PackageType type, String spcode, String sncode);
        void cancelRequest();
    }
    interface View extends BaseView<PickExtraPackagesContract.Presenter>{
        void isApplicableSuccess(PickExtraPackagesResponse response);
        void isApplicableFailure();
        void onBuyPackageSuccess(PackageOperationResponse response);
        void onBuyPackageFail(String cause);
        void sendPurchasePackageEvent();
    }
}
