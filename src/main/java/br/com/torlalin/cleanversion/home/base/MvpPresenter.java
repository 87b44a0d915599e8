/*
 * Presenter lifecycle that attaches to and then releases a typed MvpView.
 */
package br.com.torlalin.cleanversion.home.base;

public interface MvpPresenter<T extends MvpView> {

    void attachView(T mvpView);

    void detachView();

}
