/*
 * On start, tells the view to wire its negative button and then its positive one; the only state
 * is the view passed to the public constructor.
 */
package br.com.torlalin.cleanversion.trustfulreactivation.automaticdebit;

public class TrustfulReactivationAutomaticDebitPresenter implements TrustfulReactivationAutomaticDebitContract.Presenter {
    private TrustfulReactivationAutomaticDebitContract.View mView;

    private TrustfulReactivationAutomaticDebitPresenter() {}

    public TrustfulReactivationAutomaticDebitPresenter(TrustfulReactivationAutomaticDebitContract.View view) {
        mView = view;
    }

    @Override
    public void start() {
        mView.setNegativeButton();
        mView.setPositiveButton();
    }
}
