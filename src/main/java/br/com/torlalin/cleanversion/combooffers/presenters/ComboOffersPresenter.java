/*
 * Drives the extra-package offers screen. requestPackagesInfo shows loading and fetches the "data"
 * bundles. The response then takes one of three paths. An eligible response shows the throttling
 * warning and then the regular, night and, when a feature flag is on, flex lists. An ineligible
 * response shows the reason it carries, and any other result shows the generic error. Other entry
 * points check plan-change eligibility, ask whether a package can be applied, buy packages and
 * fetch a plan recommendation. Calls made through servicesRepository are kept in calls so that
 * cancel() can stop them, and cancelled calls raise no error.
 */
package br.com.torlalin.cleanversion.combooffers.presenters;

import android.util.Log;

import br.com.torlalin.cleanversion.changeplan.model.ChangePlanEligible;
import br.com.torlalin.cleanversion.combooffers.contracts.ComboOffersContract;
import br.com.torlalin.cleanversion.combooffers.models.CycleResponse;
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackagesBundle;
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackagesBundleResponse;
import br.com.torlalin.cleanversion.combooffers.models.PackageOperationResponse;
import br.com.torlalin.cleanversion.combooffers.models.PackageType;
import br.com.torlalin.cleanversion.combooffers.models.PickExtraResponse;
import br.com.torlalin.cleanversion.combooffers.repositories.ServicesRepository;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.home.models.RecommendationPlanToLayoutAdapter;
import br.com.torlalin.cleanversion.plan.PlanRecommendationUseCase;
import br.com.torlalin.cleanversion.plan.repository.PlanRepository;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComboOffersPresenter implements ComboOffersContract.Presenter {

    private ComboOffersContract.View view;
    private ServicesRepository servicesRepository;
    private PlanRepository planRepository;
    private PlanRecommendationUseCase planRecommendationUseCase;
    /**
     * Holds the Calls enqueued through servicesRepository; the eligibility and recommendation
     * requests are not added, so cancel() does not reach them.
     */
    private List<Call> calls = new ArrayList<>();

    /**
     * Reached only through the public constructor, which supplies default repositories; the
     * recommendation use case is created for extra packages in every instance.
     */
    private ComboOffersPresenter(final ComboOffersContract.View view, final ServicesRepository servicesRepository, final PlanRepository planRepository) {
        this.view = view;
        this.servicesRepository = servicesRepository;
        this.planRepository = planRepository;
        this.planRecommendationUseCase = PlanRecommendationUseCase.createForExtraPackages();
    }

    public ComboOffersPresenter(final ComboOffersContract.View view){
        this(view, new ServicesRepository(), new PlanRepository());
    }

    @Override
    public void requestPackagesInfo() {
        // Without a view there is nothing to show, so no request is sent and no loading state is
        // set.
        if (getView() == null) {
            return;
        }

        // Loading is shown before the request; each show method and both error paths hide it
        // again.
        getView().onShowLoading();
        requestDataPackages();
    }

    private void requestDataPackages() {
        // Only the "data" bundle set is requested, and the night and flex lists are read from this
        // same response.
        Call<ExtraPackagesBundleResponse> call = servicesRepository.get().requestBundles("data");

        call.enqueue(new Callback<ExtraPackagesBundleResponse>() {
            @Override
            public void onResponse(@NotNull Call<ExtraPackagesBundleResponse> call,
                                   @NotNull Response<ExtraPackagesBundleResponse> response) {
                // Every HTTP response is routed here, including error statuses; the status is
                // checked inside.
                handleRequestPackagesInfoSuccess(response);
            }

            @Override
            public void onFailure(@NotNull Call<ExtraPackagesBundleResponse> call, @NotNull Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                // The wrapped exception carries t.getCause() rather than t itself, but its content
                // does not change what is shown, because requestPackagesInfoError displays the
                // same generic error for every exception.
                final Exception exception = new Exception(t.getCause());
                requestPackagesInfoError(exception);
            }
        });

        calls.add(call);
    }

    private void handleRequestPackagesInfoSuccess(Response<ExtraPackagesBundleResponse> response) {
        // Callbacks run after the request returns, so the view is checked again here rather than
        // relying on the check made before enqueueing.
        if (getView() == null) {
            return;
        }

        // There are three outcomes: a successful eligible body shows the offers, a successful
        // ineligible body shows its reason, and a non-2xx status or empty body builds an exception
        // from the HTTP status message and shows the generic error.
        if (response.isSuccessful() && response.body() != null) {
            if (response.body().isEligible()) {
                displayOffers(response.body());
            } else {
                displayIneligibleError(response.body());
            }
        } else {
            final Exception exception = new Exception(response.message());
            requestPackagesInfoError(exception);
        }
    }

    private void displayOffers(ExtraPackagesBundleResponse response) {

        CycleResponse cyclesResponse = response.getCycleResponse();
        List<ExtraPackagesBundle> dataPackagesBundles = response.getExtraPackagesBundles();
        List<ExtraPackagesBundle> dataPackagesNightBundles = response.getDataNightPackagesBundles();
        List<ExtraPackagesBundle> flexPackagesBundles = response.getFlexPackagesBundles();

        // The throttling warning is requested before any list is shown.
        getView().checkAndShowThrottlingWarning();

        // Each show method hides the loading indicator, so it disappears after the first list even
        // when that list is empty.
        showExtraPackages(dataPackagesBundles, cyclesResponse);
        showExtraPackagesNight(dataPackagesNightBundles, cyclesResponse);

        // The flex list is shown only when the cached flag is on, and checkIfListsAreEmpty reads
        // the same flag so its emptiness test matches what was displayed.
        if (checkFeatureFlag("combo.offers.list.flex")) {
            showFlexPackages(flexPackagesBundles, cyclesResponse);
        }

        // This runs after the lists are rendered. For example, if the regular and night lists are
        // empty and the flag is off, the error message appears even though the flex list may have
        // entries.
        checkIfListsAreEmpty(dataPackagesBundles, dataPackagesNightBundles, flexPackagesBundles);
    }

    private void displayIneligibleError(ExtraPackagesBundleResponse response) {
        getView().onHideLoading();
        getView().onShowNotAllowPackages(response.getReason());
    }

    private void checkIfListsAreEmpty(
            List<ExtraPackagesBundle> dataPackagesBundles,
            List<ExtraPackagesBundle> dataPackagesNightBundles,
            List<ExtraPackagesBundle> flexPackagesBundles) {

        List<ExtraPackagesBundle> listsResult = new ArrayList<>();
        // A null list from the response would throw here, so the getters must return lists, which
        // may be empty.
        listsResult.addAll(dataPackagesBundles);
        listsResult.addAll(dataPackagesNightBundles);

        if (checkFeatureFlag("combo.offers.list.flex")) {
            listsResult.addAll(flexPackagesBundles);
        }

        if (listsResult.isEmpty()) {
            getView().onHideLoading();
            getView().onShowMessageError();
        }
    }

    private boolean checkFeatureFlag(String featureFlag) {
        // Each call reads the flag again through the FeatureFlagInteractor singleton; it does not
        // store the value in this presenter.
        return FeatureFlagInteractor.getInstance().getCachedFlag(featureFlag);
    }

    @Override
    public void requestPackagesInfoError(Exception e) {
        if (getView() == null) {
            return;
        }

        getView().onHideLoading();
        getView().onShowMessageError();
    }

    @Override
    public void showExtraPackages(List<ExtraPackagesBundle> packages, CycleResponse cycles) {

        if (getView() == null) {
            return;
        }

        getView().onHideLoading();
        getView().onShowExtraPackages(packages, cycles);
    }

    @Override
    public void showFlexPackages(List<ExtraPackagesBundle> packages, CycleResponse cycles) {
        if (getView() == null) {
            return;
        }

        getView().onHideLoading();
        getView().onShowFlexPackages(packages, cycles);
    }

    @Override
    public void showExtraPackagesNight(List<ExtraPackagesBundle> packages, CycleResponse cycles) {

        if (getView() == null) {
            return;
        }

        getView().onHideLoading();
        getView().onShowExtraPackagesNight(packages, cycles);
    }

    @Override
    public void cancel() {
        // Cancelling makes each pending Call fail with isCanceled() true, which the callbacks
        // ignore. Clearing the list afterwards lets later requests start from an empty list.
        for (Call call :
                calls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
        calls.clear();
    }

    @Override
    public void checkBinomialAvailability(ComboOffersContract.ChangePlanEligibleCallback onAvailable, Runnable onBlocked) {
        // This Call is not stored in calls, and its onFailure has no cancellation check, so every
        // transport failure runs onBlocked.
        planRepository.get().getEligible().enqueue(new Callback<ChangePlanEligible>() {
            @Override
            public void onResponse(@NotNull Call<ChangePlanEligible> call, @NotNull Response<ChangePlanEligible> response) {
                ChangePlanEligible changePlanEligible = response.body();
                // onAvailable runs only for a successful response with a non-null, eligible body;
                // a non-2xx status, a missing body or an ineligible answer all run onBlocked.
                if (response.isSuccessful() && changePlanEligible != null && changePlanEligible.isEligible()) {
                    onAvailable.run(changePlanEligible);
                } else {
                    onBlocked.run();
                }
            }

            @Override
            public void onFailure(@NotNull Call<ChangePlanEligible> call, @NotNull Throwable t) {
                onBlocked.run();
            }
        });
    }

    public ComboOffersContract.View getView() {
        return view;
    }

    @Override
    public void requestApplicable(ExtraPackagesBundle extraPackagesBundle) {
        // Same dispatch as in the detail presenter: night bundles go to the recurring endpoint and
        // all others to the one-shot endpoint; a null bundle throws.
        if(extraPackagesBundle.isNightPackage())
            recurringApplicable();
        else
            oneshotApplicable();
    }

    @Override
    public void oneshotApplicable() {
        Call<PickExtraResponse> call = servicesRepository.get().oneshotApplicable(PackageType.DATA.getValue());
        call.enqueue(new Callback<PickExtraResponse>() {
            @Override
            public void onResponse(Call<PickExtraResponse> call, Response<PickExtraResponse> response) {
                if (response.isSuccessful()) {
                    // The body is forwarded without a null check; only the HTTP status decides
                    // between success and failure.
                    view.onApplicableSuccess(response.body());
                } else {
                    view.onApplicableFailure();
                }
            }

            @Override
            public void onFailure(Call<PickExtraResponse> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                view.onApplicableFailure();
            }
        });

        calls.add(call);
    }

    @Override
    public void recurringApplicable() {
        Call<PickExtraResponse> call = servicesRepository.get().recurringApplicable(PackageType.DATA.getValue());
        call.enqueue(new Callback<PickExtraResponse>() {
            @Override
            public void onResponse(Call<PickExtraResponse> call, Response<PickExtraResponse> response) {
                if (response.isSuccessful()) {
                    view.onApplicableSuccess(response.body());
                } else {
                    view.onApplicableFailure();
                }
            }

            @Override
            public void onFailure(Call<PickExtraResponse> call, Throwable t) {
                if(call.isCanceled()) return;
                view.onApplicableFailure();
            }
        });

        calls.add(call);
    }

    @Override
    public void buyExtraPackage(ExtraPackagesBundle bundle) {

        boolean isNight = bundle.isNightPackage();
        // Both codes come from the recurring variant for night bundles and from the one-shot
        // variant otherwise.
        final String spCode = isNight ? bundle.getRecurring().getSpcode() : bundle.getOneShot().getSpcode();
        final String snCode = isNight ? bundle.getRecurring().getSncode() : bundle.getOneShot().getSncode();

        requestPackage(PackageType.DATA, spCode, snCode);
    }

    @Override
    public void requestPackage(PackageType packageType, String spCode, String snCode) {
        // The Call is added to calls after enqueueing, so cancel() can still stop a purchase whose
        // response has not arrived.
        Call<PackageOperationResponse> call = servicesRepository.get().buyPackage(packageType.getValue(), spCode, snCode);
        call.enqueue(new Callback<PackageOperationResponse>() {
            @Override
            public void onResponse(Call<PackageOperationResponse> call, Response<PackageOperationResponse> response) {
                if(response.isSuccessful()) {
                    view.onBuyPackageSuccess(response.body());
                } else {
                    view.onBuyPackageFailure();
                }
            }

            @Override
            public void onFailure(Call<PackageOperationResponse> call, Throwable t) {
                if(call.isCanceled()) return;
                Log.d(ComboOffersPresenter.class.getSimpleName(), String.valueOf(t.getMessage()));
                view.onBuyPackageFailure();
            }
        });

        calls.add(call);
    }

    @Override
    public void requestPlanRecommendation() {
        // The response is converted with RecommendationPlanToLayoutAdapter.valueOf before it
        // reaches the view; no loading state or error callback is involved.
        planRecommendationUseCase.request(planRecommendationResponse -> {
            view.onRecommendationFetched(RecommendationPlanToLayoutAdapter.valueOf(planRecommendationResponse));
        });
    }
}
