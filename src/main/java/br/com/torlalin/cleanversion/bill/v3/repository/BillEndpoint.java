package br.com.torlalin.cleanversion.bill.v3.repository;

import java.util.List;

import br.com.torlalin.cleanversion.bill.model.DetailedBill;
import br.com.torlalin.cleanversion.bill.model.SecondCopyBill;
import br.com.torlalin.cleanversion.bill.v3.model.Bill;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * Billing routes of the v3 screens: the second copy by e-mail of a month's bill, setting a bill's
 * notice aside, the bills summarized and the last bill. The billing routes have an invoice twin
 * chosen by the invoice_services flag.
 */
public interface BillEndpoint {

    String VERSION = "v.2.4";

    String INVOICEVERSION = "v1";

    @POST("/billing/" + VERSION + "/bills/second_copy")
    Call<Void> sendBillingCopy(@Body SecondCopyBill secondCopyBill);

    @PUT("/billing/" + VERSION + "/bills/{id}/notification")
    Call<Void> ignoreBill(@Path("id") String id, @Body JsonObject status);

    @PUT("/invoice/" + INVOICEVERSION + "/invoices/{id}/notification")
    Call<Void> ignoreBillInvoice(@Path("id") String id, @Body JsonObject status);

    @GET("/billing/" + VERSION + "/bills_summarized")
    Call<List<DetailedBill>> summarized();

    @GET("/invoice/" + INVOICEVERSION + "/invoices")
    Call<List<DetailedBill>> summarizedInvoice();

    @GET("/billing/" + VERSION + "/bills/last")
    Call<List<Bill>> fetchLastBill();

    @GET("/invoice/" + INVOICEVERSION + "/invoices/last")
    Call<List<Bill>> fetchLastBillInvoice();
}
