/*
 * Loads the user's active extra packages and cancels a single recurring package, reporting each
 * outcome to the view. Pending calls are tracked so cancelRequests can stop them. If a load is
 * interrupted that way, a flag records it so that resume, or a caller checking needResume, can
 * request the list again.
 */
package br.com.torlalin.cleanversion.extrapackages.presenter;

import br.com.torlalin.cleanversion.extrapackages.contract.ExtraPackagesActiveContract;
import br.com.torlalin.cleanversion.extrapackages.source.ServicesRepository;
import br.com.torlalin.cleanversion.extrapackages.source.model.ExtraPackageActive;
import br.com.torlalin.cleanversion.extrapackages.source.model.ExtraPackagesActiveResponse;
import br.com.torlalin.cleanversion.extrapackages.source.model.PackageOperationResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExtraPackagesActivePresenter implements ExtraPackagesActiveContract.Presenter {
    private ServicesRepository servicesRepository;
    private ExtraPackagesActiveContract.View view;
    private List<Call> calls = new ArrayList<>();
    /**
     * Set to true only when a load fails because it was cancelled; every new load resets it to
     * false.
     */
    private boolean shouldResumeRequestExtraPackages;

    /**
     * Unlike the other presenters, this one does not register itself with the view.
     */
    public ExtraPackagesActivePresenter(ExtraPackagesActiveContract.View view, ServicesRepository servicesRepository) {
        this.view = view;
        this.servicesRepository = servicesRepository;
    }

    @Override
    public void start() {
        requestExtraPackages();
    }

    @Override
    public void resume() {
        // Example: cancelRequests during a load leads to onFailure with a cancelled call, which
        // sets the flag, and the next resume loads again.
        if(shouldResumeRequestExtraPackages) {
            requestExtraPackages();
        }
    }

    @Override
    public boolean needResume() {
        return shouldResumeRequestExtraPackages;
    }

    @Override
    public void requestExtraPackages() {
        view.showLoading();
        shouldResumeRequestExtraPackages = false;

        Call<ExtraPackagesActiveResponse> extraPackagesActiveCall = servicesRepository.get().requestExtraPackagesActive();

        extraPackagesActiveCall.enqueue(new Callback<ExtraPackagesActiveResponse>() {
            @Override
            public void onResponse(Call<ExtraPackagesActiveResponse> call, Response<ExtraPackagesActiveResponse> response) {
                // There are three outcomes: HTTP success with a success body shows the list, HTTP
                // success without it counts as empty, and any other status is a failure.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()){
                        view.onExtraPackagesActiveSuccess(response.body().getExtraPackagesActive());
                    } else {
                        view.onExtraPackagesActiveEmpty();
                    }
                } else {
                    view.onExtraPackagesActiveFailure();
                }
            }

            @Override
            public void onFailure(Call<ExtraPackagesActiveResponse> call, Throwable t) {
                if (call.isCanceled()) {
                    shouldResumeRequestExtraPackages = true;
                    return;
                }

                view.onExtraPackagesActiveFailure();
            }
        });

        calls.add(extraPackagesActiveCall);
    }

    @Override
    public void cancelExtraPackage(String packageType, ExtraPackageActive packageActive) {
        // spcode and sncode come from the recurring part of the active package.
        Call<PackageOperationResponse> cancelPackageCall = servicesRepository.get().cancelPackage(packageType, packageActive.getRecurring().getSpcode(), packageActive.getRecurring().getSncode());

        cancelPackageCall.enqueue(new Callback<PackageOperationResponse>() {
            @Override
            public void onResponse(Call<PackageOperationResponse> call, Response<PackageOperationResponse> response) {
                if (response.isSuccessful()) {
                    PackageOperationResponse packageOperationResponse = response.body();
                    if (packageOperationResponse.isSuccess()) {
                        view.onCancelExtraPackageSuccess(packageOperationResponse);
                    } else {
                        view.onCancelExtraPackageFailure();
                    }
                } else {
                    view.onCancelExtraPackageFailure();
                }
            }

            @Override
            public void onFailure(Call<PackageOperationResponse> call, Throwable t) {
                // A cancelled cancel-package call stays silent and, unlike a load, is not marked
                // for resume.
                if (call.isCanceled()) {
                    return;
                }

                view.onCancelExtraPackageFailure();
            }
        });

        calls.add(cancelPackageCall);
    }

    @Override
    public void cancelRequests() {
        for (Call call : calls) {
            if (!call.isCanceled()){
                call.cancel();
            }
        }
        // The list is emptied after cancelling, so later calls start from a fresh list.
        calls.clear();
    }
}
