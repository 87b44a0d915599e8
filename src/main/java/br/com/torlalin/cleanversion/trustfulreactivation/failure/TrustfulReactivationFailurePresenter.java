/*
 * Holds a required view and, on start, asks it to fill the subtitle, wire the cancel and retry
 * buttons and colour the header, in that fixed order.
 */
package br.com.torlalin.cleanversion.trustfulreactivation.failure;

import com.google.common.base.Preconditions;

public class TrustfulReactivationFailurePresenter implements TrustfulReactivationFailureContract.Presenter {

    private TrustfulReactivationFailureContract.View mView;

    private TrustfulReactivationFailurePresenter() {}

    public TrustfulReactivationFailurePresenter(TrustfulReactivationFailureContract.View view) {
        // A null view fails here with a NullPointerException rather than later inside start.
        mView = Preconditions.checkNotNull(view);
    }

    @Override
    public void start() {
        mView.setSubtitle();
        mView.setCancelButton();
        mView.setRetryButton();
        mView.setBackgroundHeader();
    }
}
