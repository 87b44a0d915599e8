/*
 * Declares the contract between the package-offers screen and its presenter. The presenter
 * requests package info, runs the applicable check and the purchase for a chosen bundle, and
 * fetches a plan recommendation. The View answers through loading toggles, three listing callbacks
 * (regular, night and flex), each with the bundles and the current CycleResponse, and paired
 * success or failure callbacks with titled error dialogs. The presenter's show methods mirror the
 * View's onShow methods one to one.
 */
package br.com.torlalin.cleanversion.combooffers.contracts;

import br.com.torlalin.cleanversion.changeplan.model.ChangePlanEligible;
import br.com.torlalin.cleanversion.combooffers.models.CycleResponse;
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackagesBundle;
import br.com.torlalin.cleanversion.combooffers.models.PackageOperationResponse;
import br.com.torlalin.cleanversion.combooffers.models.PackageType;
import br.com.torlalin.cleanversion.combooffers.models.PickExtraResponse;
import br.com.torlalin.cleanversion.combooffers.utils.ComboOffersErrorReason;
import br.com.torlalin.cleanversion.home.fragments.PlanRecommendationFragment;

import java.util.List;

public interface ComboOffersContract {

    interface View {
        void onShowMessageError();

        void onShowLoading();

        void onHideLoading();

        /**
         * The regular, night and flex listings take the same arguments and differ only in which
         * method is called.
         */
        void onShowExtraPackages(List<ExtraPackagesBundle> extraPackages, CycleResponse cycle);

        void onShowExtraPackagesNight(List<ExtraPackagesBundle> extraPackages, CycleResponse cycle);

        void onShowFlexPackages(List<ExtraPackagesBundle> extraPackages, CycleResponse cycle);

        /**
         * The reason value lets the view tell apart the cases where packages cannot be offered.
         */
        void onShowNotAllowPackages(ComboOffersErrorReason errorReason);

        void onRecommendationFetched(PlanRecommendationFragment.LayoutSetup layoutSetup);

        void showPopupError();

        void onApplicableSuccess(PickExtraResponse response);

        void onApplicableFailure();

        void onBuyPackageSuccess(PackageOperationResponse response);

        void onBuyPackageFailure();

        /**
         * The view supplies the origin text, so the presenter can read it without knowing the
         * screen's inputs.
         */
        String parseOriginParams();

        void showBuyPackageError(String title, String message);

        void showApplicableError(String title, String message);

        void updateBinomialAvailability(boolean available);

        void checkAndShowThrottlingWarning();
    }

    interface Presenter {

        void requestPackagesInfo();

        void requestPackagesInfoError(Exception exception);

        void oneshotApplicable();

        void recurringApplicable();

        void requestApplicable(ExtraPackagesBundle extraPackagesBundle);

        void buyExtraPackage(ExtraPackagesBundle extraPackagesBundle);

        void requestPackage(PackageType packageType, String spCode, String snCode);

        void cancel();

        void requestPlanRecommendation();

        /**
         * Has two outcomes: the callback receives ChangePlanEligible data, and the Runnable is run
         * for the other path.
         */
        void checkBinomialAvailability(ChangePlanEligibleCallback callback, Runnable onFailure);

        void showFlexPackages(List<ExtraPackagesBundle> extraPackages, CycleResponse cycle);

        void showExtraPackages(List<ExtraPackagesBundle> extraPackages, CycleResponse cycle);

        void showExtraPackagesNight(List<ExtraPackagesBundle> extraPackages, CycleResponse cycle);
    }

    /**
     * Single-method callback that carries the eligibility result back to the caller.
     */
    interface ChangePlanEligibleCallback {
        void run(ChangePlanEligible eligibleData);
    }

}
