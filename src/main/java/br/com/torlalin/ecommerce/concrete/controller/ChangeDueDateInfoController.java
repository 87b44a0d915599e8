/*
 * Fetches the due-date information and passes the response body to the bound
 * ChangeDueDateInfoView, or reports an error with a retry action. Unlike BonusItxController, both
 * error paths read the retry back from the shared slot through getRedoAction.
 */
package br.com.torlalin.ecommerce.concrete.controller;

import br.com.torlalin.ecommerce.concrete.model.response.ChangeDueDateInfoResponse;
import br.com.torlalin.ecommerce.concrete.ui.behaviour.ChangeDueDateInfoView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeDueDateInfoController extends BaseController<ChangeDueDateInfoView> {

    public void getDueDateInfo() {

        defineRedoAction(new Action() {
            @Override
            public void execute() {
                getDueDateInfo();
            }
        });

        services().getDueDateInfo().enqueue(new Callback<ChangeDueDateInfoResponse>() {
            @Override
            public void onResponse(Call<ChangeDueDateInfoResponse> call, Response<ChangeDueDateInfoResponse> response) {

                if(response.isSuccessful()) {

                    defineRedoAction(null);
                    if (hasView()) {
                        view().onRequestInfoSuccess(response.body());
                    }

                    return;
                }

                if (hasView()) {
                    // getRedoAction returns whatever is in the slot when the callback runs: this
                    // call's own retry, unless another getDueDateInfo or defineRedoAction on the
                    // same controller has replaced it in the meantime.
                    view().onRequestError(response.message(), getRedoAction());
                }

            }

            @Override
            public void onFailure(Call<ChangeDueDateInfoResponse> call, Throwable t) {
                if (hasView()) {
                    view().onRequestError("Erro inesperado!", getRedoAction());
                }
            }
        });
    }

}
