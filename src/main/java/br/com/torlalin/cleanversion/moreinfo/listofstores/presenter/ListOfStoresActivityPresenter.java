/*
 * Passes screen-state requests for the store list activity straight to its view. Each show or hide
 * method calls the matching on-method of the view given at construction. start goes through loadUI
 * to showDefaultScreen, so starting only shows the default screen.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.presenter;

import br.com.torlalin.cleanversion.moreinfo.listofstores.contract.ListOfStoresActivityContract;

public class ListOfStoresActivityPresenter implements ListOfStoresActivityContract.Presenter {

    /**
     * Set once in the constructor and used by every method, so a null view fails on the first
     * call.
     */
    protected ListOfStoresActivityContract.View view;

    public ListOfStoresActivityPresenter(ListOfStoresActivityContract.View view) {
        this.view = view;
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
        view.onChangeToolbarTitle(title);
    }

    @Override
    public void showLoadingScreen() {
        view.onShowLoadingScreen();
    }

    @Override
    public void hideLoadingScreen() {
        view.onHideLoadingScreen();
    }

    @Override
    public void showDefaultScreen() {
        view.onShowDefaultScreen();
    }

    @Override
    public void hideDefaultScreen() {
        view.onHideDefaultScreen();
    }

    @Override
    public void showErrorScreen() {
        view.onShowErrorScreen();
    }

    @Override
    public void hideErrorScreen() {
        view.onHideErrorScreen();
    }
}
