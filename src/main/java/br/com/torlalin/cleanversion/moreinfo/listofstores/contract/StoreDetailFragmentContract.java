/*
 * Pairs a view that shows one Store's details or an error dialog with a presenter that is started
 * by handing it the Store to show.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.moreinfo.listofstores.domain.model.Store;

public interface StoreDetailFragmentContract {

  interface View extends BaseView<Presenter> {
    void onShowStoreDetails(Store store);

    void onShowErrorDialog();
  }

  interface Presenter extends BasePresenter {
    void startWithStore(Store store);
  }

}
