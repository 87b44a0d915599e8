/*
 * Drives the detail screen of a single extra-package bundle. It renders the card and buy button,
 * asks the backend through ServicesRepository whether a package can be applied, and submits
 * purchases. Each request is enqueued asynchronously with Retrofit and reports back to the view
 * through a success or failure callback. Night bundles use the recurring endpoint and codes, and
 * other bundles use the one-shot ones. When a Call is cancelled, its failure is dropped without
 * any callback to the view.
 */
package br.com.torlalin.cleanversion.combooffers.presenters;

import android.util.Log;

import br.com.torlalin.cleanversion.combooffers.contracts.ComboOffersDetailsContract;
import br.com.torlalin.cleanversion.combooffers.models.ExtraPackagesBundle;
import br.com.torlalin.cleanversion.combooffers.models.PackageOperationResponse;
import br.com.torlalin.cleanversion.combooffers.models.PackageType;
import br.com.torlalin.cleanversion.combooffers.models.PickExtraResponse;
import br.com.torlalin.cleanversion.combooffers.repositories.ServicesRepository;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComboOffersDetailsPresenter implements ComboOffersDetailsContract.Presenter {

    private ComboOffersDetailsContract.View view;
    /**
     * Collects every Call this presenter enqueues, one entry per request made.
     */
    private List<Call> calls = new ArrayList<>();
    private ServicesRepository servicesRepository;

    public ComboOffersDetailsPresenter(final ComboOffersDetailsContract.View view, final ServicesRepository servicesRepository){
        this.view = view;
        this.servicesRepository = servicesRepository;
    }

    /**
     * Builds its own ServicesRepository; the two-argument constructor lets a caller supply a
     * different one.
     */
    public ComboOffersDetailsPresenter(final ComboOffersDetailsContract.View view){
        this(view, new ServicesRepository());
    }

    @Override
    public void loadUI(ExtraPackagesBundle extraPackagesBundle) {
        // Only the card needs a non-null bundle; the buy-button callback below still runs when the
        // bundle is null, so the view receives null in that case.
        if(extraPackagesBundle != null) {
            getView().onLoadCard(extraPackagesBundle);
        }
        getView().onLoadBuyExtraPackageButton(extraPackagesBundle);
    }

    @Override
    public void requestApplicable(ExtraPackagesBundle extraPackagesBundle) {
        // Night bundles are checked against the recurring endpoint and all other bundles against
        // the one-shot endpoint; a null bundle throws a NullPointerException here.
        if(extraPackagesBundle.isNightPackage())
            recurringApplicable();
        else
            oneshotApplicable();
    }

    @Override
    public void oneshotApplicable() {
        // The answer arrives later on a Retrofit callback, not as a return value, so callers learn
        // the outcome only through the view methods.
        Call<PickExtraResponse> call = servicesRepository.get().oneshotApplicable(PackageType.DATA.getValue());
        call.enqueue(new Callback<PickExtraResponse>() {
            @Override
            public void onResponse(Call<PickExtraResponse> call, Response<PickExtraResponse> response) {
                // Any non-2xx status is reported the same way as a transport failure; on success
                // the body is passed on without a null check.
                if (response.isSuccessful()) {
                    view.onApplicableSuccess(response.body());
                } else {
                    view.onApplicableFailure();
                }
            }

            @Override
            public void onFailure(Call<PickExtraResponse> call, Throwable t) {
                // Retrofit reports a cancelled Call through onFailure, so returning here keeps a
                // cancellation from showing an error.
                if(call.isCanceled()) return;
                view.onApplicableFailure();
            }
        });

        calls.add(call);
    }

    @Override
    public void recurringApplicable() {
        // Same flow as oneshotApplicable, but against the recurring endpoint used for night
        // bundles.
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
        // Both codes come from the same variant: for a night bundle both are read from
        // getRecurring(), otherwise both from getOneShot(), and the other variant is never
        // touched.
        final String spCode = isNight ? bundle.getRecurring().getSpcode() : bundle.getOneShot().getSpcode();
        final String snCode = isNight ? bundle.getRecurring().getSncode() : bundle.getOneShot().getSncode();

        requestPackage(PackageType.DATA, spCode, snCode);
    }

    @Override
    public void requestPackage(PackageType packageType, String spCode, String snCode) {
        // Through buyExtraPackage the type is always DATA, but a direct caller can pass any
        // PackageType.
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
                // String.valueOf turns a missing throwable message into the text "null" before it
                // is logged.
                Log.d(ComboOffersDetailsPresenter.class.getSimpleName(), String.valueOf(t.getMessage()));
                view.onBuyPackageFailure();
            }
        });

        calls.add(call);
    }

    @Override
    public ComboOffersDetailsContract.View getView() {
        return view;
    }

}
