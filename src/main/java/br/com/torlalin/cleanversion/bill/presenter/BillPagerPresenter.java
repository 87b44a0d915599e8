/*
 * Drives the second-copy bill request for a pager view. It parses a formatted bill id into a
 * SecondCopyBill, sends it through BillRepository, and maps the asynchronous result to one of the
 * view's success screens or its error dialog. The constructor hands itself to the view through
 * setPresenter, so the view holds this presenter from construction on.
 */
package br.com.torlalin.cleanversion.bill.presenter;

import android.util.Log;

import br.com.torlalin.cleanversion.base.BaseRepository;
import br.com.torlalin.cleanversion.bill.contract.BillPagerContract;
import br.com.torlalin.cleanversion.bill.model.SecondCopyBill;
import br.com.torlalin.cleanversion.bill.v3.repository.BillRepository;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

public class BillPagerPresenter implements BillPagerContract.Presenter {

    private static final String TAG = BillPagerPresenter.class.getSimpleName();

    private BillPagerContract.View view;
    private BillRepository billRepository;

    public BillPagerPresenter(BillPagerContract.View view, BillRepository billRepository) {

        this.view = view;
        this.billRepository = billRepository;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void sendSecondBill(final String billIdWithFormat, final boolean hasReasons) {

        try {
            // A malformed id makes parsing throw one of the two exceptions caught below; nothing
            // is sent, and the same error dialog appears as for a failed request.
            final SecondCopyBill secondCopyBill = SecondCopyBill.parseToken(billIdWithFormat);
            billRepository.sendSecondBill(secondCopyBill, new BaseRepository.RepositoryCallback<Void>() {
                @Override
                public void onResult(Void object) {

                    // hasReasons only selects which success screen appears; the request itself is
                    // the same either way.
                    if (hasReasons) {
                        view.showSecondBillSuccessWithReasons();
                    } else {
                        view.showSecondBillSuccessWithoutReasons();
                    }
                }

                @Override
                public void onError(RemoteError erro) {

                    view.showSecondBillErrorDialog();
                }
            });

        } catch (NumberFormatException | IndexOutOfBoundsException exception) {
            Log.e(TAG, "Error trying to parse id");
            view.showSecondBillErrorDialog();
        }
    }
}
