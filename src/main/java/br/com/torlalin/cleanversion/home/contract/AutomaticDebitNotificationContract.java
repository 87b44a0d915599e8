/*
 * Pairs the view and presenter for the automatic debit notification. The presenter tracks view and
 * button events, and the view can dismiss the card or show the auto debit screen.
 */
package br.com.torlalin.cleanversion.home.contract;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface AutomaticDebitNotificationContract {
    interface Presenter extends BasePresenter{
        void trackNotificationView();
        void trackNotificationViewButton();
        void trackNotificationDismissButton();

        void openAutoDebitScreen();
        void dismissNotification();
    }

    interface View extends BaseView<Presenter> {
        void dismissNotification();
        void showAutoDebitScreen();
    }
}
