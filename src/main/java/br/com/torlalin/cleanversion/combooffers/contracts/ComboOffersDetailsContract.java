/*
 * Declares the contract for the detail screen of one package bundle. The View supplies the bundle
 * through parseExtraPackageBundle and builds its own presenter through createPresenter. The
 * presenter's loadUI feeds the card, buy button and service list callbacks. Purchase and the
 * applicable check report back through paired success and failure callbacks, with titled error
 * dialogs.
 */
package br.com.torlalin.cleanversion.combooffers.contracts;

import br.com.torlalin.cleanversion.combooffers.models.ExtraPackageService;
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackagesBundle;
import br.com.torlalin.cleanversion.combooffers.models.PackageOperationResponse;
import br.com.torlalin.cleanversion.combooffers.models.PackageType;
import br.com.torlalin.cleanversion.combooffers.models.PickExtraResponse;

import java.util.List;

public interface ComboOffersDetailsContract {

    interface View {

        void onLoadCard(ExtraPackagesBundle extraPackagesBundle);

        void onLoadBuyExtraPackageButton(ExtraPackagesBundle extraPackagesBundle);

        void onLoadAdditionalServices(List<ExtraPackageService> extraPackageServices);

        void onApplicableSuccess(PickExtraResponse response);

        void onApplicableFailure();

        void onBuyPackageSuccess(PackageOperationResponse response);

        void onBuyPackageFailure();

        /**
         * The view, not the presenter, owns reading the bundle from the screen's inputs.
         */
        ExtraPackagesBundle parseExtraPackageBundle();

        void showBuyPackageError(String title, String message);

        String parseOriginParams();

        void showApplicableError(String title, String message);

        /**
         * Lets the view pick the presenter implementation; getView on that presenter returns this
         * same view.
         */
        ComboOffersDetailsContract.Presenter createPresenter(ComboOffersDetailsContract.View detailsView);
    }

    interface Presenter {

        /**
         * Expected to drive onLoadCard, onLoadBuyExtraPackageButton and onLoadAdditionalServices
         * from the given bundle.
         */
        void loadUI(ExtraPackagesBundle mExtraPackagesBundle);

        void buyExtraPackage(ExtraPackagesBundle mExtraPackagesBundle);

        void oneshotApplicable();

        void recurringApplicable();

        void requestApplicable(ExtraPackagesBundle extraPackagesBundle);

        void requestPackage(PackageType packageType, String spCode, String snCode);

        View getView();

    }

}
