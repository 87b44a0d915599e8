package br.com.torlalin.cleanversion.trustfulreactivation.begin;

public class TrustfulReactivationBeginPresenter implements TrustfulReactivationBeginContract.Presenter {
    private TrustfulReactivationBeginContract.View mView;

    private TrustfulReactivationBeginPresenter() {}

    public TrustfulReactivationBeginPresenter(TrustfulReactivationBeginContract.View view) {
        mView = view;
    }

    @Override
    public void start() {
        mView.setSubtitle();
        mView.setPaidButton();
        mView.setNotNowButton();
        mView.setSeeBillButton();
        mView.setBackgroundHeader();
    }
}
