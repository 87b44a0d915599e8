/*
 * Shows one store's details in the detail fragment: startWithStore chooses between the view's
 * details display and its error dialog, while start does nothing.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.presenter;

import br.com.torlalin.cleanversion.home.base.BasePresenter;
import br.com.torlalin.cleanversion.moreinfo.listofstores.contract.StoreDetailFragmentContract;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.Store;

public class StoreDetailFragmentPresenter extends BasePresenter implements StoreDetailFragmentContract.Presenter {

    private StoreDetailFragmentContract.View storeDetailFragmentView;

    public StoreDetailFragmentPresenter(StoreDetailFragmentContract.View storeDetailFragmentView) {
        this.storeDetailFragmentView = storeDetailFragmentView;
    }

    @Override
    public void startWithStore(Store store) {
        // A null store leads to the error dialog; any other store is handed to the view as it is.
        if (store == null) {
            storeDetailFragmentView.onShowErrorDialog();
        } else {
            storeDetailFragmentView.onShowStoreDetails(store);
        }
    }

    @Override
    public void start() {

    }
}
