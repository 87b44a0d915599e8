/*
 * Callbacks for home notifications: scroll start and stop, and a change in whether any
 * notification exists.
 */
package br.com.torlalin.cleanversion.home.contract;

public interface HomeNotificationContract {

    public interface NotificationScrollListener {
        void scrollingStarted();

        void scrollingStopped();
    }

    public abstract static class NotificationsListener {
        public abstract void stateChanged(boolean hasNotifications);
    }
}
