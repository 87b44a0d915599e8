/*
 * Defines the high-rating screen's MVP pair: the view reports button clicks and opens a store Uri,
 * while the presenter builds that Uri and sends analytics events tagged with the chosen rating.
 */
package br.com.torlalin.cleanversion.rating.v2.highrate;

import android.net.Uri;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface HighRateContract {
    interface Presenter extends BasePresenter {
        void openAppStore();

        void trackScreenView(int rating);
        void trackStoreButtonTap(int rating);
        void trackDeclineButtonTap(int rating);
    }

    interface View extends BaseView<Presenter> {
        void onPositiveButtonClick(android.view.View view);
        void onNegativeButtonClick(android.view.View view);

        void showAppStore(Uri uri);
    }
}
