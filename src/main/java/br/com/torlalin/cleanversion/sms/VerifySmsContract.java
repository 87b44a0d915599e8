/*
 * Groups the two interfaces through which SMS verification is wired. The presenter takes the typed
 * code, stops timers and requests, and handles notification buttons through the inherited action
 * delegate. The view shows errors, the countdown, the try-again notification and the home screen.
 */
package br.com.torlalin.cleanversion.sms;

import android.content.Context;

import br.com.torlalin.cleanversion.base.BasePresenter;
import br.com.torlalin.cleanversion.base.BaseView;
import br.com.torlalin.cleanversion.notification.NotificationContract;
import br.com.torlalin.cleanversion.remote.domain.RemoteError;

public class VerifySmsContract {

    interface Presenter extends BasePresenter, NotificationContract.ActionDelegate {
        void requestLogin(String textInput);
        void stop();
        void stopTimer();
    }

    interface View extends BaseView<Presenter> {
        Context getContext();
        void dismiss();
        void showVerifySmsError(RemoteError authenticationError);
        void setAccessCode(String accessCode);
        void showTryAgainSmsNotification(RemoteError error);
        void showNotificationTimer();
        void updateNotificationTimer(int timerCounter);
        void showHome();
    }
}
