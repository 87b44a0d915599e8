package br.com.torlalin.cleanversion.trustful.reactivation.v2

import br.com.torlalin.cleanversion.home.view.HomeNotificationView

/**
 * The screen that shows the home notifications and can drop those of one type.
 */
interface NotificationDismissHandler {
  fun dismissNotificationsOfType(type: HomeNotificationView.Type)
}
