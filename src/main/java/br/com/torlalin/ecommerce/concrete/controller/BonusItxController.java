/*
 * Runs three independent bonus requests (campaign info, bonus-earned check and bonus info) and
 * forwards each result to the bound BonusItxView. Each method stores a retry action that calls the
 * method again, enqueues its request, clears the redo slot on success, and passes its own captured
 * retry to onRequestError on an HTTP error or a network failure. Results reach the view only while
 * one is bound.
 */
package br.com.torlalin.ecommerce.concrete.controller;

import br.com.torlalin.ecommerce.concrete.model.response.BonusEarnedResponse;
import br.com.torlalin.ecommerce.concrete.model.response.BonusInfoResponse;
import br.com.torlalin.ecommerce.concrete.model.response.CampaignInfoResponse;
import br.com.torlalin.ecommerce.concrete.ui.behaviour.BonusItxView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BonusItxController extends BaseController<BonusItxView> {

    public void campaignInfo() {

        // Running this retry repeats the whole method: it stores a fresh redo action in the slot
        // and enqueues a new call.
        final Action redo = new Action() {
            @Override
            public void execute() {
                campaignInfo();
            }
        };
        defineRedoAction(redo);

        services().campaignInfo().enqueue(new Callback<CampaignInfoResponse>() {
            @Override
            public void onResponse(Call<CampaignInfoResponse> call, Response<CampaignInfoResponse> response) {

                // Success clears the redo slot so that no retry remains for a completed request;
                // the body is passed on exactly as received.
                if(response.isSuccessful()){

                    defineRedoAction(null);
                    if(hasView()) {
                        view().onRequestInfoSuccessCampaingInfo(response.body());
                    }
                }

                // This method has no early return, so the finish callback runs after every HTTP
                // response, successful or not, and before any error callback; a network failure
                // reaches onFailure and skips it.
                if (hasView()) {
                    view().onRequestInfoCampaingInfoFinish();
                }

                // The error reports the HTTP status message together with the locally captured
                // redo, not the current contents of the shared slot.
                if (!response.isSuccessful() && hasView()) {
                    view().onRequestError(response.message(), redo);
                }
            }

            @Override
            public void onFailure(Call<CampaignInfoResponse> call, Throwable t) {
                // A network or conversion failure gets a fixed message, and the redo slot is left
                // set so the view can retry.
                if (hasView()) {
                    view().onRequestError("Erro inesperado!", redo);
                }
            }
        });
    }

    public void verifyBonusEarned() {

        // All three requests share one redo slot, so each error hands back the action captured
        // for its own request rather than whichever one was defined last.
        final Action redo = new Action() {
            @Override
            public void execute() {
                verifyBonusEarned();
            }
        };
        defineRedoAction(redo);

        services().verfyBonusEarned().enqueue(new Callback<BonusEarnedResponse>() {
            @Override
            public void onResponse(Call<BonusEarnedResponse> call, Response<BonusEarnedResponse> response) {

                if(response.isSuccessful()){

                    defineRedoAction(null);
                    if(hasView()) {
                        view().onRequestInfoSuccessVerifyBonus(response.body());
                    }
                    // Returning here keeps the error branch below from running after a success.
                    return;
                }

                if (hasView()) {
                    view().onRequestError(response.message(), redo);
                }
            }

            @Override
            public void onFailure(Call<BonusEarnedResponse> call, Throwable t) {
                if (hasView()) {
                    view().onRequestError("Erro inesperado!", redo);
                }
            }
        });
    }


    /**
     * Follows the same pattern as verifyBonusEarned, but fetches the bonus info.
     */
    public void getBonusInfo() {

        final Action redo = new Action() {
            @Override
            public void execute() {
                getBonusInfo();
            }
        };
        defineRedoAction(redo);

        services().getBonusInfo().enqueue(new Callback<BonusInfoResponse>() {
            @Override
            public void onResponse(Call<BonusInfoResponse> call, Response<BonusInfoResponse> response) {

                if(response.isSuccessful()){

                    defineRedoAction(null);
                    if(hasView()) {
                        view().onRequestInfoSuccessBonusInfo(response.body());
                    }
                    return;
                }

                if (hasView()) {
                    view().onRequestError(response.message(), redo);
                }
            }

            @Override
            public void onFailure(Call<BonusInfoResponse> call, Throwable t) {
                // The same fixed message is used for every failure, whatever the cause.
                if (hasView()) {
                    view().onRequestError("Erro inesperado!", redo);
                }
            }
        });
    }
}
