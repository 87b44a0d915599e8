/*
 * Loads the saved cards for the view. fetchListOfCrediCards shows a progress bar, gets the
 * Retrofit endpoint from the repository and enqueues the list request. A successful response hands
 * the cards to the view and hides the progress bar. A non-2xx response or a transport failure
 * shows the error state instead.
 */
package br.com.torlalin.cleanversion.creditcard.presenter;

import br.com.torlalin.cleanversion.creditcard.contract.HomeCreditCardContract;
import br.com.torlalin.cleanversion.creditcard.model.AllCreditCards;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardResponse;
import br.com.torlalin.cleanversion.creditcard.repository.HomeCreditCardEndpoint;
import br.com.torlalin.cleanversion.creditcard.repository.HomeCreditCardRepository;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeCreditCardPresenter implements HomeCreditCardContract.HomeCreditCardPresenter {

    private HomeCreditCardContract.View view;
    private HomeCreditCardRepository repository;

    public HomeCreditCardPresenter(HomeCreditCardRepository repository, HomeCreditCardContract.View view) {
        this.view = view;
        this.repository = repository;
    }

    @Override
    public void fetchListOfCrediCards() {

        view.showProgressBar();
        // A fresh Call is created on each fetch, since a Retrofit Call can be enqueued only once.
        HomeCreditCardEndpoint endpoint = repository.get();
        // enqueue runs the request off the calling thread. On Android, Retrofit delivers these
        // callbacks on the main thread by default, so they can update the view.
        endpoint.fetchCreditCardList().enqueue(new Callback<AllCreditCards>() {
            @Override
            public void onResponse(Call<AllCreditCards> call, Response<AllCreditCards> response) {
                if(response.isSuccessful()) {
                    showCreditCardList(response);
                    view.hideProgressBar();
                } else {
                    // Non-2xx status codes land here and get the same error screen as a transport
                    // failure.
                    showErrorScreen();
                }
            }

            @Override
            public void onFailure(Call<AllCreditCards> call, Throwable t) {
                showErrorScreen();
            }
        });
    }

    @Override
    public void start() {

    }

    private void showErrorScreen() {

        // The error path only touches the view when one is present.
        if(view != null) {
            view.showError();
            view.hideProgressBar();
        }
    }

    private void showCreditCardList(Response<AllCreditCards> response) {
        // Only reached for 2xx responses, where Retrofit has already converted the body into
        // AllCreditCards.
        List<CreditCardResponse> cards = response.body().getCreditCardResponses();
        if(view != null) {
            view.showListOfCreditCards(cards);

        }
    }
}
