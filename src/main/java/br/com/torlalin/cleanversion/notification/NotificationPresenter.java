/*
 * Presenter that links a notification view to the NotificationViewFactory chosen by the error id.
 * start() builds the factory, loads the message and button labels into the view, and keeps the
 * factory's action. Button clicks go through that action, which calls back into dismiss,
 * startActivity or the delegate methods, so start() must run before any button is pressed.
 */
package br.com.torlalin.cleanversion.notification;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

public class NotificationPresenter implements NotificationContract.Presenter {
    private final NotificationContract.View mView;

    private NotificationContract.ActionDelegate mNotificationDelegate;

    private String mDescription;

    private int mErrorId;

    private NotificationAction mAction;

    public void setActionDelegate(NotificationContract.ActionDelegate delegate) {
        mNotificationDelegate = delegate;
    }

    public NotificationPresenter(String description, int errorId, @NonNull NotificationContract.View notificationView) {
        mView = Preconditions.checkNotNull(notificationView, "view cannot be null!");
        // Registers with the view so its button listeners reach this presenter.
        mView.setPresenter(this);

        mErrorId = errorId;
        mDescription = description;
    }

    @Override
    public void callRightAction() {
        // mAction is only assigned in start(), so a click before that throws NullPointerException.
        mAction.rightAction();
    }

    @Override
    public void callLeftAction() {
        mAction.leftAction();
    }

    @Override
    public void start() {
        NotificationViewFactory factory = new NotificationViewFactory(mErrorId, mView.getContext());
        mView.loadContent(mDescription, factory.getRightContent(), factory.getLeftContent());
        // The action is handed this presenter, so it can dismiss, open an activity or forward to
        // the delegate.
        mAction = factory.getAction(this);
    }

    @Override
    public void show() {
        mView.show();
    }

    @Override
    public void dismiss() {
        mView.dismiss(true);
    }

    @Override
    public void startActivity(Intent intent) {
        mView.callStartActivity(intent);
    }

    @Override
    public void notificationPrimaryAction() {
        // With no delegate set, the primary action is dropped without effect.
        if(mNotificationDelegate == null) return;
        mNotificationDelegate.notificationPrimaryAction();

    }

    @Override
    public void notificationSecondaryAction() {
        if(mNotificationDelegate == null) return;
        mNotificationDelegate.notificationSecondaryAction();
    }
}
