/*
 * Drives the confirmation step of a plan change. changePlan sends the chosen plan id and IMEI,
 * plus flat-fee codes when required. On success it hands the response to the view and then
 * requests the customer profile. The flat fee is attached only when a cached feature flag is on
 * and the plan's flat fee must be contracted in the next plan. The change request and the chained
 * profile request share one calls list, so a single cancel() stops whichever is still pending.
 */
package br.com.torlalin.cleanversion.changeplan.presenter;

import br.com.torlalin.cleanversion.changeplan.contract.ChangePlanCongratsContract;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanChangeResponse;
import br.com.torlalin.cleanversion.changeplan.model.ChangePlanParams;
import br.com.torlalin.cleanversion.changeplan.model.Plan;
import br.com.torlalin.cleanversion.customer.source.CustomerRepository;
import br.com.torlalin.cleanversion.customer.source.model.CustomerProfile;
import br.com.torlalin.cleanversion.featureflag.FeatureFlagInteractor;
import br.com.torlalin.cleanversion.plan.repository.PlanRepository;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePlanCongratsPresenter implements ChangePlanCongratsContract.Presenter {

    /**
     * Collects both change and profile calls, so cancel() covers the chained request as well.
     */
    private List<Call> calls = new ArrayList<>();
    private final ChangePlanCongratsContract.View view;
    private final PlanRepository repository;
    private final CustomerRepository customerRepository;

    public ChangePlanCongratsPresenter(ChangePlanCongratsContract.View view, PlanRepository repository, CustomerRepository customerRepository) {
        this.view = view;
        this.view.setPresenter(this);
        this.repository = repository;
        this.customerRepository = customerRepository;
    }

    @Override
    public void start() {

    }

    @Override
    public void changePlan(Plan plan, String imei) {

        final ChangePlanParams params = new ChangePlanParams();
        // The setters chain on the same params object, so the id and IMEI are set before the
        // flat-fee step may add its codes.
        params.setPlanId(plan.getId()).setIMEI(imei);

        // This must run before the call is built, because params is handed to changePlan on the
        // next line.
        setFlatFeeIfAvailable(plan, params);

        Call<ChangePlanChangeResponse> call = repository.get().changePlan(params);
        call.enqueue(new Callback<ChangePlanChangeResponse>() {
            @Override
            public void onResponse(Call<ChangePlanChangeResponse> call, Response<ChangePlanChangeResponse> response) {
                if (response.isSuccessful()) {
                    view.changePlanSuccess(response.body());
                    // The profile is requested only after a successful change. A failed or
                    // cancelled change leaves the profile untouched.
                    requestCustomerProfile();

                } else {
                    view.changePlanFailure();
                }
            }

            @Override
            public void onFailure(Call<ChangePlanChangeResponse> call, Throwable t) {
                // Retrofit delivers a cancelled call here. The early return keeps cancel() from
                // being shown as a failed change.
                if (call.isCanceled()) return;
                view.changePlanFailure();
            }
        });

        calls.add(call);
    }

    private void setFlatFeeIfAvailable(Plan plan, ChangePlanParams params) {
        if (mustContractFlatFee(plan)) {
            // getFlatFee() cannot be null here, since mustContractFlatFee returns true only when
            // the flat fee is present.
            params.setFlatFee(plan.getFlatFee().getSnCode(), plan.getFlatFee().getSpCode());
        }
    }

    private boolean mustContractFlatFee(Plan plan) {
        boolean isEnabledFeatureFlagFlatFeeInChangePlan = FeatureFlagInteractor.getInstance().getCachedFlag("change.plan.flat.fee.android");
        // The null check runs first, so getMustBeContractedInNextPlan is never called on a missing
        // flat fee. A plan without a flat fee yields false.
        boolean isPlanWithFlatFeeEnabled = plan.getFlatFee() != null && plan.getFlatFee().getMustBeContractedInNextPlan();
        // Both conditions must hold. For example, with the flag on but the plan's flat fee not
        // required, the result is false and params carry no fee codes.
        return  isEnabledFeatureFlagFlatFeeInChangePlan && isPlanWithFlatFeeEnabled;
    }

    @Override
    public void requestCustomerProfile() {
        // Profile requests can also be started directly through this public method, not only after
        // a change.
        Call<CustomerProfile> call = customerRepository.get().requestProfile();
        call.enqueue(new Callback<CustomerProfile>() {
            @Override
            public void onResponse(Call<CustomerProfile> call, Response<CustomerProfile> response) {
                if (response.isSuccessful()){
                    view.requestCustomerProfileSuccess(response.body());
                } else {
                    view.requestCustomerProfileError();
                }
            }

            @Override
            public void onFailure(Call<CustomerProfile> call, Throwable t) {
                // The cancel guard here also covers a profile request started from changePlan's
                // success path.
                if (call.isCanceled()) return;
                view.requestCustomerProfileError();
            }
        });
        calls.add(call);
    }

    @Override
    public void cancel() {
        // Skips calls already cancelled, then empties the list so the presenter can be reused.
        for (Call c : calls) {
            if (!c.isCanceled()) {
                c.cancel();
            }
        }
        calls.clear();
    }
}
