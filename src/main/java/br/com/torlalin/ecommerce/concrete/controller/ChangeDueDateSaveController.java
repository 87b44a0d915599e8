/*
 * Submits the chosen billing cycle as a due-date change and reports the outcome to the bound
 * ChangeDueDateSaveView. The request combines the cycle's code and day with a protocol number and
 * a client code read from ApplicationPreferences. The retry action resubmits the same cycle.
 */
package br.com.torlalin.ecommerce.concrete.controller;

import br.com.torlalin.ecommerce.concrete.NewApplicationConfig;
import br.com.torlalin.ecommerce.concrete.application.ApplicationPreferences;
import br.com.torlalin.ecommerce.concrete.model.request.ChangeDueDateRequest;
import br.com.torlalin.ecommerce.concrete.model.response.ChangeDueDateResponse;
import br.com.torlalin.ecommerce.concrete.model.response.base.BaseBillingCycleResponse;
import br.com.torlalin.ecommerce.concrete.ui.behaviour.ChangeDueDateSaveView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeDueDateSaveController extends BaseController<ChangeDueDateSaveView> {

    public void saveDueDate(BaseBillingCycleResponse billingCycleResponse){

        // The retry captures billingCycleResponse, so running it rebuilds the request and reads
        // both preferences again at that moment.
        defineRedoAction(new Action() {
            @Override
            public void execute() {
                saveDueDate(billingCycleResponse);
            }
        });

        // Either value is the empty string when it has not been stored, and it is sent that way,
        // because nothing here checks it.
        String protocol = ApplicationPreferences.getString(NewApplicationConfig.getApplicationContext(),ApplicationPreferences.USER_PROTOCOL);
        String clientCode = ApplicationPreferences.getString(NewApplicationConfig.getApplicationContext(),ApplicationPreferences.CLIENT_CODE_ID);

        ChangeDueDateRequest request = new ChangeDueDateRequest();
        // A null billingCycleResponse throws at this line, before any request is enqueued.
        request.setCode(billingCycleResponse.getCode());
        // The cycle's day becomes the requested due date.
        request.setDueDate(billingCycleResponse.getDay());
        request.setProtocolNumber(protocol);
        request.setPaymentRespCustCode(clientCode);

        services().changeDueDate(request).enqueue(new Callback<ChangeDueDateResponse>() {
            @Override
            public void onResponse(Call<ChangeDueDateResponse> call, Response<ChangeDueDateResponse> response) {

                if(response.isSuccessful()){

                    defineRedoAction(null);
                    if(hasView()){
                        view().onRequestSaveSuccess(response.body());
                    }

                    return;
                }

                if (hasView()) {
                    // As in ChangeDueDateInfoController, the error passes whatever retry is in the
                    // shared slot at callback time.
                    view().onRequestError(response.message(), getRedoAction());
                }
            }

            @Override
            public void onFailure(Call<ChangeDueDateResponse> call, Throwable t) {
                // A transport failure gets a fixed message, and the slot still holds the retry
                // because only success clears it.
                if (hasView()) {
                    view().onRequestError("Erro inesperado!", getRedoAction());
                }
            }
        });

    }

}
