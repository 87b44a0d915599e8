package br.com.torlalin.cleanversion.topup.notallowed;

/**
 * Puts the not-allowed screen in its first state and sends the user back when asked.
 */
public class NotAllowedPresenter implements NotAllowedContract.Presenter {

    private final NotAllowedContract.View view;

    public NotAllowedPresenter(NotAllowedContract.View view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.setInitialState();
    }

    @Override
    public void returnToFirst() {
        view.backToFirst();
    }
}
