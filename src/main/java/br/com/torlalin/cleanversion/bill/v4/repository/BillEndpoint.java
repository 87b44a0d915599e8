/*
 * Declares the Retrofit HTTP calls for bills in two families: the billing paths built on VERSION
 * and the invoice paths built on INVOICEVERSION. The repository and presenters choose between them
 * by the invoice feature flag. Each method returns an unstarted Call that the caller enqueues.
 * Paths begin with a slash, so Retrofit resolves them from the root of the base URL's host.
 */
package br.com.torlalin.cleanversion.bill.v4.repository;

import br.com.torlalin.cleanversion.bill.model.DetailedBill;
import br.com.torlalin.cleanversion.bill.model.Paperless;
import br.com.torlalin.cleanversion.bill.v4.model.BillInternetConsumption;
import br.com.torlalin.cleanversion.bill.v4.model.BillServicesConsumption;
import br.com.torlalin.cleanversion.bill.v4.model.BillSmsConsumption;
import br.com.torlalin.cleanversion.bill.v4.model.BillVoiceConsumption;
import br.com.torlalin.cleanversion.bill.v4.model.HomeBill;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface BillEndpoint {

    String VERSION = "v.2.4";

    String INVOICEVERSION = "v1";

    /**
     * Resolves to /billing/v.2.4/paperless; the other billing paths follow the same pattern.
     */
    @GET("/billing/" + VERSION + "/paperless")
    Call<Paperless> paperless();

    @GET("/billing/" + VERSION + "/bills_summarized")
    Call<List<DetailedBill>> summarized();

    @GET("/invoice/" + INVOICEVERSION + "/invoices")
    Call<List<DetailedBill>> summarizedInvoice();

    @GET("/billing/" + VERSION + "/bills/{id}/voice")
    Call<BillVoiceConsumption> newVoiceConsumption(@Path("id") String id);

    @GET("/invoice/" + INVOICEVERSION + "/invoices/voice/{id}")
    Call<BillVoiceConsumption> newVoiceConsumptionInvoice(@Path("id") String id);

    /**
     * Maps to the same invoice voice path as newVoiceConsumptionInvoice.
     */
    @GET("/invoice/" + INVOICEVERSION + "/invoices/voice/{id}")
    Call<BillVoiceConsumption> voiceConsumption(@Path("id") String id);

    @GET("/billing/" + VERSION + "/bills/{id}/sms")
    Call<BillSmsConsumption> smsConsumption(@Path("id") String id);

    @GET("/invoice/" + INVOICEVERSION + "/invoices/sms/{id}")
    Call<BillSmsConsumption> smsConsumptionInvoice(@Path("id") String id);

    @GET("/billing/" + VERSION + "/bills/{id}/internet")
    Call<BillInternetConsumption> internetConsumption(@Path("id") String id);

    @GET("/invoice/" + INVOICEVERSION + "/invoices/internet/{id}")
    Call<BillInternetConsumption> internetConsumptionInvoice(@Path("id") String id);

    @GET("/billing/" + VERSION + "/bills/{id}/service")
    Call<BillServicesConsumption> servicesConsumption(@Path("id") String id);

    @GET("/invoice/" + INVOICEVERSION + "/invoices/service/{id}")
    Call<BillServicesConsumption> servicesConsumptionInvoice(@Path("id") String id);

    /**
     * A POST whose Void response only tells success from failure.
     */
    @POST("/billing/" + VERSION + "/bills/{id}/send_email")
    Call<Void> sendBillingCopy(@Path("id") String id);

    @GET("/billing/" + VERSION + "/home")
    Call<List<HomeBill>> home();

    @GET("/invoice/" + INVOICEVERSION + "/invoices/home")
    Call<List<HomeBill>> homeInvoice();

    /**
     * Both dates go into the path as strings; the repository formats them with
     * DateUtils.formatYearMonthDay.
     */
    @GET("/data-consumption/v.1.0/phones/consumptions/{dateStart}/{dateEnd}")
    Call<List<BillInternetConsumption.BillInternetApp>> internetConsumptionPerApp(@Path("dateStart")String dateStart,
                                                          @Path("dateEnd") String dateEnd);
}
