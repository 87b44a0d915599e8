/*
 * Declares the payment back end's Retrofit calls: card payment, automatic debit status, details,
 * enrolment, subscription and notification settings, recurring credit, and line reactivation
 * status and request. Each method returns an unstarted Call for the caller to enqueue or execute.
 * Calls typed Void expect no body in the answer.
 */
package br.com.torlalin.cleanversion.payment;

import br.com.torlalin.cleanversion.automaticdebit.model.AutoDebitEnabled;
import br.com.torlalin.cleanversion.automaticdebit.model.AutoDebitInfo;
import br.com.torlalin.cleanversion.automaticdebit.model.AutoDebitNotification;
import br.com.torlalin.cleanversion.automaticdebit.model.AutoDebitResult;
import br.com.torlalin.cleanversion.automaticdebit.model.SetAutoDebitRequest;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPaymentDTO;
import br.com.torlalin.cleanversion.creditcard.model.CreditCardPaymentResponse;
import br.com.torlalin.cleanversion.trustfulreactivation.notification.TrustfulReactivationInfo;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;

/**
 * Payment services: bill payment by card, automatic debit, recurring card credit and trustful
 * line reactivation.
 */
public interface PaymentEndpoint {

    /**
     * Paths begin with a slash, so Retrofit resolves them from the host root and drops any path in
     * the base URL.
     */
    @POST("/pay/v1/payment")
    Call<CreditCardPaymentResponse> payWithCreditCard(@Body CreditCardPaymentDTO payment);

    @GET("/payment/v.1.0/automaticdebit")
    Call<AutoDebitEnabled> autoDebitEnabled();

    @GET("/payment/v.1.0/automaticdebit/info")
    Call<AutoDebitInfo> debitInfo();

    @POST("/payment/v.1.0/automaticdebit")
    Call<AutoDebitResult> requestAutomaticDebit(@Body SetAutoDebitRequest request);

    @GET("/payment/v.1.0/automaticdebit/subscribed")
    Call<Boolean> isSubscribed();

    @PUT("/payment/v.1.0/automaticdebit/notification")
    Call<Void> setNotification(@Body AutoDebitNotification notification);

    /**
     * Sends no request body; the POST by itself makes the request.
     */
    @POST("/payment/v.1.0/recurrent")
    Call<Void> setReccurentCredit();

    @GET("/payment/v.1.0/reactivation")
    Call<TrustfulReactivationInfo> reactivationInfo();

    /**
     * Sends no body, and its answer carries none, so only the outcome of the call matters.
     */
    @POST("/payment/v.1.0/reactivation")
    Call<Void> reactivateLine();
}
