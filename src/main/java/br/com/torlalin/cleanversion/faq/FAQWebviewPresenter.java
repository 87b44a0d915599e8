/*
 * Drives the help screen through the contract. start makes the view set itself up and then reports
 * the screen view. screenAnalyticsTracker alone resends the "FAQ" screen name with the view's
 * activity context.
 */
package br.com.torlalin.cleanversion.faq;

import androidx.annotation.NonNull;

import br.com.torlalin.cleanversion.util.LegacyCompatListener;

import com.google.common.base.Preconditions;

public class FAQWebviewPresenter implements FAQWebviewContract.Presenter {

    private final FAQWebviewContract.View view;

    public FAQWebviewPresenter(@NonNull FAQWebviewContract.View view) {
        // Guava's checkNotNull throws NullPointerException at once for a null view, instead of
        // failing later in start.
        this.view = Preconditions.checkNotNull(view);
    }

    @Override
    public void start() {
        view.setupContents();
        screenAnalyticsTracker();
    }

    @Override
    public void screenAnalyticsTracker() {
        LegacyCompatListener.getInstance().sendScreen("FAQ", view.getActivityContext());
    }

}
