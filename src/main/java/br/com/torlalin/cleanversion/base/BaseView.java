package br.com.torlalin.cleanversion.base;

/**
 * Base view for Presenter communication
 *
 */
public interface BaseView<T extends BasePresenter> {

    /**
     * Links the view to its presenter.
     */
    void setPresenter(T presenter);
}
