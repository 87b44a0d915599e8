package br.com.torlalin.cleanversion.home.base;

/**
 * Keeps the view a presenter is attached to; getView() is null before attachView and after
 * detachView.
 */
public class BasePresenter<T extends MvpView> implements MvpPresenter<T> {

    private T mvpView;

    @Override
    public void attachView(T mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        mvpView = null;
    }

    public T getView() {
        return mvpView;
    }
}
