/*
 * Loads the user's detailed bills for a billing-ticket screen and gives them to the view as one
 * string per bill. Screen creation and retry both run the same fetch. Bills stored locally are
 * used when present. Otherwise the server is asked, using an endpoint chosen by the invoice
 * feature flag, and a successful response is saved locally before it is shown. An unsuccessful
 * response or a network failure makes the view show an error.
 */
package br.com.torlalin.cleanversion.attendance.presenter;

import android.util.Log;

import br.com.torlalin.cleanversion.InvoiceFeatureFlagChecker;
import br.com.torlalin.cleanversion.attendance.contract.BillingRequestTicketContract;
import br.com.torlalin.cleanversion.bill.model.DetailedBill;
import br.com.torlalin.cleanversion.bill.v3.repository.BillRepository;
import br.com.torlalin.cleanversion.util.BillUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillingRequestTicketPresenter implements BillingRequestTicketContract.Presenter {

    private BillingRequestTicketContract.View view;
    private BillRepository billRepository;

    public BillingRequestTicketPresenter(BillingRequestTicketContract.View view) {
        this(view, new BillRepository());
    }

    /**
     * Calls setPresenter on the view during construction, so the view must already be able to take
     * its presenter. The repository parameter lets another repository be supplied in place of the
     * default.
     */
    public BillingRequestTicketPresenter(BillingRequestTicketContract.View view, BillRepository billRepository) {
        this.view = view;
        this.view.setPresenter(this);
        this.billRepository = billRepository;
    }

    @Override
    public void start() {
    }

    @Override
    public void onScreenCreation() {
        fetchBillingList();
    }

    @Override
    public void onRetry() {
        fetchBillingList();
    }

    /**
     * A null stored list and an empty one are treated the same way and both go to the server, so a
     * user with zero bills triggers a request on every screen creation and retry.
     */
    private void fetchBillingList() {
        List<DetailedBill> bills = BillUtils.retrieveDetailedBills();
        if (bills != null && !bills.isEmpty()) {
            List<String> billTexts = fromDetailedBillToString(bills);
            view.onAfterDownloadedBills(billTexts);
        } else {
            getSummarizedBillsFromServer();
        }
    }

    private void getSummarizedBillsFromServer() {

        Call<List<DetailedBill>> call;

        // The flag is read on each request, so a change to it affects the very next fetch or
        // retry.
        if (InvoiceFeatureFlagChecker.Invoice_on()){
            call = billRepository.get().summarizedInvoice();
        }else{
             call = billRepository.get().summarized();
        }

        // enqueue runs asynchronously, and the view is called from this callback without checking
        // that it is still present.
        call.enqueue(new Callback<List<DetailedBill>>() {
            @Override
            public void onResponse(Call<List<DetailedBill>> call, Response<List<DetailedBill>> response) {
                if (response.isSuccessful()) {
                    List<DetailedBill> bills = response.body();
                    // The response body is stored before it is converted, so a later fetch finds
                    // it locally and skips the network.
                    BillUtils.saveDetailedBills(bills);
                    List<String> billTexts = fromDetailedBillToString(bills);
                    view.onAfterDownloadedBills(billTexts);
                } else {
                    view.showError();
                }
            }

            @Override
            public void onFailure(Call<List<DetailedBill>> call, Throwable t) {
                Log.getStackTraceString(t);
                view.showError();
            }
        });

    }

    /**
     * Keeps the input order and uses each bill's toString() as its text; an empty list gives an
     * empty list.
     */
    private List<String> fromDetailedBillToString(List<DetailedBill> bills) {
        List<String> billTexts = new ArrayList<>();
        for (DetailedBill bill : bills) {
            billTexts.add(bill.toString());
        }
        return billTexts;
    }

}
