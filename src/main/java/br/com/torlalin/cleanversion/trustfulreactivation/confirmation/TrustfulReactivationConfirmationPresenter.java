/*
 * Start has the view set the subtitle, wire the confirm and back buttons, then color the header;
 * the only state is the view given to the public constructor.
 */
package br.com.torlalin.cleanversion.trustfulreactivation.confirmation;

public class TrustfulReactivationConfirmationPresenter implements TrustfulReactivationConfirmationContract.Presenter {
    private TrustfulReactivationConfirmationContract.View mView;

    private TrustfulReactivationConfirmationPresenter() {}

    public TrustfulReactivationConfirmationPresenter(TrustfulReactivationConfirmationContract.View view) {
        mView = view;
    }

    @Override
    public void start() {
        mView.setSubtitle();
        mView.setConfirmButton();
        mView.setBackButton();
        mView.setBackgroundHeader();
    }
}
