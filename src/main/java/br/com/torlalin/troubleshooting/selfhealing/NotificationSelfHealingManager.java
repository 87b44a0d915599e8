/*
 * Posts a high-priority notification with a custom layout whose single action button opens the
 * new-login screen. createNotification() builds the target intent and sets two shared-preference
 * flags. It wraps that intent in a back-stack PendingIntent, fills the RemoteViews text and
 * registers the channel. Then it posts under a fixed ID. cancelNotification() removes the
 * notification by that same ID.
 */
package br.com.torlalin.troubleshooting.selfhealing;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import br.com.torlalin.routers.injectors.AppScreensPath;
import br.com.torlalin.troubleshooting.R;
import br.com.torlalin.troubleshooting.TroubleshootingSharedPref;

public class NotificationSelfHealingManager {

  /**
   * Shared by notify and cancel, so cancelNotification() removes exactly the notification posted
   * here. Posting again with this ID replaces the earlier notification rather than adding a second
   * one.
   */
  private static final int NOTIFICATION_ID = 1131;
  private static final int REQUEST_CODE = 1890;
  /**
   * The same ID names the channel registered in createNotificationChannel and the channel the
   * builder posts to. On Android 8 and later, a notification posted to an unregistered channel is
   * not shown.
   */
  private static final String CHANNEL_ID = "healing-diagnostic";
  private Context context;

  public NotificationSelfHealingManager(Context context) {
    this.context = context;
  }

  public void createNotification() {

    final Intent intent = createIntent();

    final PendingIntent pendingIntent = setupPendingIntent(intent);

    final RemoteViews notificationLayout = createNotificationLayout();

    // The channel is registered before notify() so the post on Android 8+ finds it. Registering an
    // existing channel ID again only updates its name and description, not the importance the user
    // may have changed.
    createNotificationChannel();

    setupNotificationCompat(pendingIntent, notificationLayout);
  }

  @NonNull
  private RemoteViews createNotificationLayout() {
    final RemoteViews notificationLayout = new RemoteViews(
        context.getPackageName(),
        R.layout.trouble_shooting_notification
    );

    final String description =
        context.getString(R.string.troubleshooting_notification_description);
    notificationLayout.setTextViewText(
        R.id.trouble_shooting_notification_description, description);
    return notificationLayout;
  }

  private void setupNotificationCompat(PendingIntent pendingIntent,
      RemoteViews notificationLayout) {
    // No content intent is set, so tapping the notification body opens nothing. The action button
    // below is the only element that carries the pending intent.
    final NotificationCompat.Builder builder =
        new NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_small_notification_icon)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(notificationLayout)
            .addAction(
                R.drawable.transparent_pixel,
                context.getString(R.string.troubleshooting_notification_label),
                pendingIntent);

    final NotificationManagerCompat notificationManager =
        NotificationManagerCompat.from(context);
    notificationManager.notify(NOTIFICATION_ID, builder.build());
  }

  /**
   * Adds the target's declared parent screens to the back stack. FLAG_UPDATE_CURRENT reuses any
   * pending intent with REQUEST_CODE and updates it to this intent; FLAG_IMMUTABLE is required
   * from Android 12 on.
   */
  private PendingIntent setupPendingIntent(Intent intent) {
    final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
    stackBuilder.addNextIntentWithParentStack(intent);
    return stackBuilder.getPendingIntent(REQUEST_CODE,
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
  }

  @NonNull
  private Intent createIntent() {
    // The destination class comes from the routing enum instead of a direct reference to the login
    // activity class.
    final Intent intent =
        new Intent(context, AppScreensPath.NEW_LOGIN_ACTIVITY.asDestination());
    // Both flags are written when the notification is built, not when it is tapped, so they are
    // already set while the notification is still unread.
    TroubleshootingSharedPref.load().setShowAnalysisActivity(true);
    TroubleshootingSharedPref.load().setCameFromNotification(true);
    return intent;
  }

  private void createNotificationChannel() {
    // Notification channels exist only from Android 8 (API 26). On older versions the builder
    // ignores the channel ID and uses setPriority to rank the notification.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      CharSequence name =
          context.getString(R.string.troubleshooting_notification_channel_description);
      String description =
          context.getString(R.string.troubleshooting_notification_channel_description);
      int importance = NotificationManager.IMPORTANCE_HIGH;
      NotificationChannel channel =
          new NotificationChannel(CHANNEL_ID, name, importance);
      channel.setDescription(description);
      // Register the channel with the system
      NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
      if (notificationManager != null) {
        notificationManager.createNotificationChannel(channel);
      }
    }
  }

  public void cancelNotification() {
    NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
  }
}
