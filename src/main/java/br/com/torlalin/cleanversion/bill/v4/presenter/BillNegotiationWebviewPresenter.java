/*
 * Starts the bill negotiation web view screen by asking the view to set up its contents and then
 * sending one screen hit to analytics. The analytics proxy is taken from the application config
 * when the presenter is created.
 */
package br.com.torlalin.cleanversion.bill.v4.presenter;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.CleanVersionApplicationConfig;
import br.com.torlalin.cleanversion.analytics.GAProxy;

import com.google.common.base.Preconditions;

public class BillNegotiationWebviewPresenter implements BillNegotiationWebviewContract.Presenter {

    public static final String GA_CATEGORY = "bill_negotiation";

    private final BillNegotiationWebviewContract.View view;
    private GAProxy analytics = CleanVersionApplicationConfig.getAnalytics();
    public BillNegotiationWebviewPresenter(@NonNull BillNegotiationWebviewContract.View view) {
        // A null view fails here at once, not later in start.
        this.view = Preconditions.checkNotNull(view);
    }

    @Override
    public void start() {
        view.setupContents();
        screenAnalyticsTracker();
    }

    @Override
    public void screenAnalyticsTracker() {
         analytics.sendScreen("Negociação de Fatura");
    }

}
