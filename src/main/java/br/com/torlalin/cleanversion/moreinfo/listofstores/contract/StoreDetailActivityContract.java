/*
 * Declares the view and presenter pair for a detail screen with loading, error and default states
 * and a settable toolbar title. loadUI is the only Presenter method without a View counterpart
 * named with an on prefix.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface StoreDetailActivityContract {
  interface View extends BaseView<Presenter> {
    Presenter getPresenter();

    void onShowLoadingScreen();

    void onHideLoadingScreen();

    void onShowErrorScreen();

    void onHideErrorScreen();

    void onShowDefaultScreen();

    void onHideDefaultScreen();

    void onChangeToolbarTitle(String title);
  }

  interface Presenter extends BasePresenter {

    void loadUI();

    void showLoadingScreen();

    void hideLoadingScreen();

    void showErrorScreen();

    void hideErrorScreen();

    void showDefaultScreen();

    void hideDefaultScreen();

    void changeToolbarTitle(String title);

  }
}
