/*
 * Relays screen-state requests for the store detail activity to its view. The show and hide calls
 * map one to one onto the view's on-methods. start runs loadUI, which only shows the default
 * screen. The class also extends BasePresenter.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.presenter;

import br.com.torlalin.cleanversion.home.base.BasePresenter;
import br.com.torlalin.cleanversion.moreinfo.listofstores.contract.StoreDetailActivityContract;

public class StoreDetailActivityPresenter extends BasePresenter implements StoreDetailActivityContract.Presenter  {

    /**
     * Set once by the constructor; every method forwards to it, so a null view fails at the first
     * call.
     */
    protected StoreDetailActivityContract.View storeDetailActivityView;

    public StoreDetailActivityPresenter(StoreDetailActivityContract.View storeDetailActivityView) {
        this.storeDetailActivityView = storeDetailActivityView;
    }

    @Override
    public void start() {
        loadUI();
    }

    @Override
    public void loadUI() {
        showDefaultScreen();
    }

    @Override
    public void changeToolbarTitle(String title) {
        storeDetailActivityView.onChangeToolbarTitle(title);
    }

    @Override
    public void showLoadingScreen() {
        storeDetailActivityView.onShowLoadingScreen();
    }

    @Override
    public void hideLoadingScreen() {
        storeDetailActivityView.onHideLoadingScreen();
    }

    @Override
    public void showDefaultScreen() {
        storeDetailActivityView.onShowDefaultScreen();
    }

    @Override
    public void hideDefaultScreen() {
        storeDetailActivityView.onHideDefaultScreen();
    }

    @Override
    public void showErrorScreen() {
        storeDetailActivityView.onShowErrorScreen();
    }

    @Override
    public void hideErrorScreen() {
        storeDetailActivityView.onHideErrorScreen();
    }
}
