/*
 * View and presenter roles for the notification banner, plus ActionDelegate, which the presenter
 * both implements and forwards to so a host screen can react to the primary and secondary button
 * actions.
 */
package br.com.torlalin.cleanversion.notification;

import android.content.Context;
import android.content.Intent;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;

public interface NotificationContract {
    interface View extends BaseView<Presenter>{
        int getHeight();
        void loadContent(String message, String rightButtonText, String leftButtonText);
        void show();
        void dismiss(boolean animate);
        void callStartActivity(Intent intent);
        Context getContext();
    }

    interface Presenter extends BasePresenter,  ActionDelegate {
        void show();
        void dismiss();
        void callRightAction();
        void callLeftAction();
        void startActivity(Intent intent);
    }

    /**
     * Implemented by the host screen; the presenter forwards to it only after one is set.
     */
    interface ActionDelegate {
        void notificationPrimaryAction();
        void notificationSecondaryAction();
    }
}
