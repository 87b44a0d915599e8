/*
 * Retrofit interface for the card list, with one GET on the card path returning AllCreditCards.
 */
package br.com.torlalin.cleanversion.creditcard.repository;

import br.com.torlalin.cleanversion.creditcard.model.AllCreditCards;

import retrofit2.Call;
import retrofit2.http.GET;

public interface HomeCreditCardEndpoint {


    @GET("/pay/v1/card")
    Call<AllCreditCards> fetchCreditCardList();
}
