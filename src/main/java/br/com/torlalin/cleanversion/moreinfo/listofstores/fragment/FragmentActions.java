/*
 * Callbacks the host activity implements for the toolbar title and the loading and error screens.
 */
package br.com.torlalin.cleanversion.moreinfo.listofstores.fragment;

public interface FragmentActions {
    void onChangeToolbarTitle(String title);
    void onShowLoadingScreen();
    void onHideLoadingScreen();
    void onShowErrorScreen();
    void onHideErrorScreen();
}
