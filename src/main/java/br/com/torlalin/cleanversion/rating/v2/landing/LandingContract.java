/*
 * Declares the landing screen's MVP pair; only the presenter has methods, for analytics, and the
 * view adds nothing beyond BaseView.
 */
package br.com.torlalin.cleanversion.rating.v2.landing;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface LandingContract {
    interface Presenter extends BasePresenter {
        void trackScreenView();
        void trackRateButtonTap(float rating);
        void trackDeclineButtonTap();
    }

    interface View extends BaseView<Presenter> {

    }
}
