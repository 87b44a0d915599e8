/*
 * Serves the screen for one package type. On start it loads that type's bundles through the
 * repository and requests a plan recommendation. Both results go to the view independently, so
 * either may arrive first. Bundle calls are tracked so cancel can stop them.
 */
package br.com.torlalin.cleanversion.extrapackages.presenter;

import br.com.torlalin.cleanversion.extrapackages.contract.ExtraPackagesContract;
import br.com.torlalin.cleanversion.extrapackages.source.ServicesRepository;
import br.com.torlalin.cleanversion.extrapackages.source.model.ExtraPackagesBundleResponse;
import br.com.torlalin.cleanversion.extrapackages.value.PackageType;
import br.com.torlalin.cleanversion.home.models.RecommendationPlanToLayoutAdapter;
import br.com.torlalin.cleanversion.plan.PlanRecommendationUseCase;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExtraPackagesPresenter implements ExtraPackagesContract.Presenter {

    private ServicesRepository repository;
    private List<Call> calls = new ArrayList<>();
    private final ExtraPackagesContract.View view;
    /**
     * Fixed for the life of the presenter; its getValue() is the argument sent with the bundle
     * request.
     */
    private final PackageType packageType;

    public ExtraPackagesPresenter(ExtraPackagesContract.View view, PackageType packageType, ServicesRepository repository) {
        this.view = view;
        this.packageType = packageType;
        this.view.setPresenter(this);
        this.repository = repository;
    }

    @Override
    public void start() {
        requestBundles();
        requestPlanRecommendation();
    }

    @Override
    public void requestBundles() {
        String apiValue = packageType.getValue();
        // The call is added to calls only after enqueue, so cancel stops it only once this method
        // has returned.
        Call<ExtraPackagesBundleResponse> extraPackagesBundleCall = repository.get().requestBundles(apiValue);
        extraPackagesBundleCall.enqueue(new Callback<ExtraPackagesBundleResponse>() {
            @Override
            public void onResponse(Call<ExtraPackagesBundleResponse> callExtraPackages, Response<ExtraPackagesBundleResponse> response) {
                if (response.isSuccessful()) {
                    view.getBundlesSuccess(response.body());
                } else {
                    view.getBundlesFailure();
                }
            }

            @Override
            public void onFailure(Call<ExtraPackagesBundleResponse> callExtraPackages, Throwable throwable) {
                if (callExtraPackages.isCanceled()) return;

                view.getBundlesFailure();
            }
        });

        calls.add(extraPackagesBundleCall);
    }

    @Override
    public void cancel() {
        for (Call call : calls) {
            if (!call.isCanceled()) call.cancel();
        }
        calls.clear();
    }

    @Override
    public void requestPlanRecommendation() {
        // This request is not added to calls, so cancel() does not stop it; a null response leaves
        // the view untouched.
        PlanRecommendationUseCase.createForExtraPackages().request(recommendationResponse -> {
            if (recommendationResponse == null) return;

            view.createRecommendedPlanCard(RecommendationPlanToLayoutAdapter.valueOf(recommendationResponse));
        });
    }
}
