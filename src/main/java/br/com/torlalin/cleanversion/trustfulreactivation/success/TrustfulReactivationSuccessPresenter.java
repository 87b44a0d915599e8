/*
 * Keeps a required view and, when started, only asks it to wire the acknowledgement button; it
 * holds no other state.
 */
package br.com.torlalin.cleanversion.trustfulreactivation.success;

import com.google.common.base.Preconditions;

public class TrustfulReactivationSuccessPresenter implements TrustfulReactivationSuccessContract.Presenter {

    private TrustfulReactivationSuccessContract.View mView;

    private TrustfulReactivationSuccessPresenter() {}

    public TrustfulReactivationSuccessPresenter(TrustfulReactivationSuccessContract.View view) {
        // A null view is rejected at construction.
        mView = Preconditions.checkNotNull(view);
    }

    @Override
    public void start() {
        mView.setGotItButton();
    }
}
