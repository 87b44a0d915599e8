/*
 * Callback that receives the HomeNotificationView to be dismissed.
 */
package br.com.torlalin.cleanversion.home.listeners;

import br.com.torlalin.cleanversion.home.view.HomeNotificationView;

public interface DismissListener {
    void dismissNotification(HomeNotificationView view);
}
