/*
 * Loads the data for the automatic-debit start screen in two chained network calls. start shows
 * loading and first asks whether the user may set automatic debit. Only a positive answer leads to
 * getAutomaticDebitInfo, whose result goes to view.setAutomaticDebitInfo. A negative answer goes
 * to cantSetAutomaticDebit with the server's description, and HTTP errors or transport errors go
 * to view.failure. Every enqueued call is kept in calls so that cancelRequests can stop both steps
 * of the chain.
 */
package br.com.torlalin.cleanversion.automaticdebit.presenter;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.automaticdebit.contract.AutomaticDebitLoadDataContract;
import br.com.torlalin.cleanversion.automaticdebit.model.AutoDebitEnabled;
import br.com.torlalin.cleanversion.automaticdebit.model.AutoDebitInfo;
import br.com.torlalin.cleanversion.payment.PaymentRepository;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter para efetuar a chamada de carregamento de dados da debito automatico
 */

public class AutomaticDebitLoadDataPresenter implements AutomaticDebitLoadDataContract.Presenter {

    private final AutomaticDebitLoadDataContract.View mView;
    /**
     * Collects every call enqueued since the last cancelRequests; each start adds one call, or two
     * when the user is eligible.
     */
    private List<Call> calls = new ArrayList<>();
    private PaymentRepository repository;

    public AutomaticDebitLoadDataPresenter(@NonNull AutomaticDebitLoadDataContract.View view, PaymentRepository repository) {

        // The field is still null at this point in the constructor, so the given repository is
        // always stored.
        if (this.repository == null) {
            this.repository = repository;
        }
        mView = view;
        // Hands this presenter to the view, which is how the view obtains it.
        mView.setPresenter(this);
    }

    public AutomaticDebitLoadDataPresenter(@NonNull AutomaticDebitLoadDataContract.View view) {

        this(view, new PaymentRepository());
    }

    @Override
    public void start() {
        mView.showLoading();
        canSetAutomaticDebit();
    }

    private void canSetAutomaticDebit() {
        Call<AutoDebitEnabled> call = repository.get().autoDebitEnabled();

        // Recorded before enqueueing so that a cancel issued during the request still reaches it.
        calls.add(call);

        call.enqueue(new Callback<AutoDebitEnabled>() {
            @Override
            public void onResponse(Call<AutoDebitEnabled> call, Response<AutoDebitEnabled> response) {
                if (response.isSuccessful()) {
                    AutoDebitEnabled body = response.body();

                    // Only a successful HTTP reply moves on to the second request, so the data
                    // call is never made for a user who is not eligible.
                    if (body.isAutoDebitEnabled()) {
                        getAutomaticDebitInfo();
                    } else {
                        mView.cantSetAutomaticDebit(body.getDescription());
                    }
                } else {
                    mView.failure();
                }
            }

            @Override
            public void onFailure(Call<AutoDebitEnabled> call, Throwable t) {
                // A cancelled call also arrives here, so the check keeps a cancel from showing the
                // error screen.
                if (!call.isCanceled()) {
                    mView.failure();
                }
            }
        });
    }

    @Override
    public void getAutomaticDebitInfo() {

        Call<AutoDebitInfo> debitInfoCall = repository.get().debitInfo();

        // Added to the same list, so cancelRequests also stops this second request when the chain
        // reaches it.
        calls.add(debitInfoCall);

        debitInfoCall.enqueue(new Callback<AutoDebitInfo>() {
            @Override
            public void onResponse(Call<AutoDebitInfo> call, Response<AutoDebitInfo> response) {
                if (response.isSuccessful()) {
                    mView.setAutomaticDebitInfo(response.body());
                } else {
                    mView.failure();
                }
            }

            @Override
            public void onFailure(Call<AutoDebitInfo> call, Throwable t) {
                if (!call.isCanceled()) {
                    mView.failure();
                }
            }
        });
    }

    @Override
    public void cancelRequests() {
        // Retrofit reports a cancelled call through onFailure; both callbacks skip view.failure()
        // for a cancelled call.
        for (Call call : calls) {
            call.cancel();
        }
        // Clearing the list keeps a later cancel from touching calls that have already finished.
        calls.clear();
    }
}
