/*
 * Builds the detailed bill list from two parallel requests: the bill summary through the cached
 * bill data source, and the home bill data through the endpoint. Home data is then merged into
 * each matching summary bill. A latch with a count of two, never awaited, counts finished
 * requests. When both are done, the merged list is saved and shown, or after a failure the saved
 * list or an error is shown. Each start begins a new round, and callbacks from an older round are
 * dropped by comparing the latch they captured.
 */
package br.com.torlalin.cleanversion.bill.v4.presenter;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.InvoiceFeatureFlagChecker;
import br.com.torlalin.cleanversion.bill.model.DetailedBill;
import br.com.torlalin.cleanversion.bill.v4.contract.DetailedBillContract;
import br.com.torlalin.cleanversion.bill.v4.model.HomeBill;
import br.com.torlalin.cleanversion.bill.v4.repository.BillRepository;
import br.com.torlalin.cleanversion.util.BillUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailedBillPresenter implements DetailedBillContract.Presenter {

    private DetailedBillContract.View mView;
    /**
     * Holds only the home calls, which are the ones cancel can reach; the summary request runs
     * inside the data source and is not tracked here.
     */
    private List<Call> calls = new ArrayList<>();

    private CountDownLatch latch;
    private AtomicReference<List<DetailedBill>> summarizedRef;
    private AtomicReference<List<HomeBill>> homeDataRef;

    private BillRepository repository;

    private boolean hasOneCallFailed;

    public DetailedBillPresenter(@NonNull DetailedBillContract.View mView,
                                 BillRepository billRepository) {
        this.mView = mView;
        this.mView.setPresenter(this);
        this.repository = billRepository;
    }

    @Override
    public void start() {
        latch = new CountDownLatch(2);
        summarizedRef = new AtomicReference<>();
        homeDataRef = new AtomicReference<>();

        // avoid calling both success and failure calls at the same time
        hasOneCallFailed = false;

        summarized();
        homeData();
    }

    private void summarized() {
        // Captured so that a reply to an earlier start, whose latch has since been replaced, is
        // ignored.
        final CountDownLatch roundLatch = latch;
        BillRepository.createForBillCaches()
                .summarized(list -> {
                    if (roundLatch != latch) return;
                    latch.countDown();
                    summarizedRef.set(list);
                    processRequests();
                }, () -> {
                    if (roundLatch != latch) return;
                    latch.countDown();
                    hasOneCallFailed = true;
                    callFailure();
                });
    }

    private void homeData() {
        Call<List<HomeBill>> call;

        // The invoice flag picks the invoice home endpoint over the billing one, just as the
        // repository picks the summary endpoint.
        if(InvoiceFeatureFlagChecker.Invoice_on()){
            call = repository.get().homeInvoice();
        }else{
            call = repository.get().home();
        }

        final CountDownLatch roundLatch = latch;
        call.enqueue(new Callback<List<HomeBill>>() {
            @Override
            public void onResponse(Call<List<HomeBill>> call, Response<List<HomeBill>> response) {
                calls.remove(call);
                if (roundLatch != latch) return;
                latch.countDown();
                // If the summary failed first, even a good home response ends in callFailure,
                // which at a count of zero shows the saved bills or the error.
                if (response.isSuccessful() && !hasOneCallFailed) {
                    homeDataRef.set(response.body());
                    processRequests();
                } else {
                    hasOneCallFailed = true;
                    callFailure();
                }
            }

            @Override
            public void onFailure(Call<List<HomeBill>> call, Throwable t) {
                if (roundLatch != latch) {
                    calls.remove(call);
                    return;
                }
                hasOneCallFailed = true;
                requestFailed(call);
            }
        });

        calls.add(call);
    }

    private void processRequests() {
        // Runs only on the second arrival. If the home call failed first, the home list is still
        // null here, so the merge is skipped and the summary is shown without home data.
        if (latch.getCount() == 0) {
            List<HomeBill> homeBills = homeDataRef.get();
            List<DetailedBill> detailedBills = summarizedRef.get();

            mergeBillsData(detailedBills, homeBills);

            BillUtils.saveDetailedBills(detailedBills);
            mView.summarized(detailedBills);
        }
    }

    @Override
    public void cancel() {
        for (Call call : calls) {
            if (!call.isCanceled()) {
                call.cancel();
            }
        }
    }

    private void mergeBillsData(List<DetailedBill> detailedBills, List<HomeBill> homeBills) {
        if (detailedBills != null && !detailedBills.isEmpty()
                && homeBills != null && !homeBills.isEmpty()) {
            // Each summary bill takes the first home bill with the same id; with summary ids A and
            // B and one home bill B, only B gets home data.
            for (DetailedBill bill : detailedBills) {
                String billNumber = bill.getId();
                for (HomeBill homeBill : homeBills) {
                    if (homeBill.getBillId().equals(billNumber)) {
                        bill.setHomeBillData(homeBill);
                        break;
                    }
                }
            }
        }
    }

    private void requestFailed(Call call) {
        calls.remove(call);
        latch.countDown();
        // A cancelled or never-run call still counts down but does not itself call callFailure.
        if (call.isCanceled() || !call.isExecuted()) return;
        callFailure();
    }

    private void callFailure() {
        // Does nothing until both requests have reported, so only the later of the two outcomes
        // chooses between the saved bills and the error.
        if (latch.getCount() == 0) {
            List<DetailedBill> cache = BillUtils.retrieveDetailedBills();
            // Nothing saved comes back as an empty list, not null: that is the error screen too.
            if (cache != null && !cache.isEmpty()) {
                mView.summarized(cache);
            } else {
                mView.failure();
            }
        }
    }

}
