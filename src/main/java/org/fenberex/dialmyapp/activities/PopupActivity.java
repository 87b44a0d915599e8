/*
 * Builds and opens the screen for a pushed notification. A notification without a URL opens the
 * sender's chat, one aimed at "browser" opens the URL in an external browser with a device id
 * header, and any other opens PopupActivity itself. PopupActivity can keep the device awake for 20
 * seconds and, before its web view is built, updates the message's read state through
 * MessageManager.
 */
package org.fenberex.dialmyapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import java.util.concurrent.TimeUnit;

import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.app.DiscoveryManager;
import org.fenberex.dialmyapp.company.CompanyProfileManager;
import org.fenberex.dialmyapp.messages.LucyNotification;
import org.fenberex.dialmyapp.messages.MessageManager;

public class PopupActivity extends NotificationActivity {

	private static String EXTRA_WAKEUP_DEVICE = "extraWakeUpDevice";

	private MessageManager messageManager;

	public static void show(CompanyProfileManager manager, LucyNotification notification) {
		show(manager, notification, false);
	}

	/**
	 * The wake-up flag travels on the intent and is read back in onCreate.
	 */
	public static void show(CompanyProfileManager manager, LucyNotification notification, boolean wakeUpDevice)
	{
		Intent intent = createIntent(manager, notification);
		intent.putExtra(EXTRA_WAKEUP_DEVICE, wakeUpDevice);

		manager.startActivity(intent);
	}

	/**
	 * NEW_TASK is added only in the two URL branches; the chat intent is returned as
	 * ViewChatActivity builds it.
	 */
	public static Intent createIntent(CompanyProfileManager manager, LucyNotification notification) {
		String notificationUrl = notification.getUrl();
		String senderNumber = notification.notificationJson.optString("from");
		String senderLogo = notification.getLogo();
		BaseApplication ctx = manager.application;
		if (TextUtils.isEmpty(notificationUrl)) {
			// Without a url, fall back to the chat view.
			return ViewChatActivity.createIntent(manager, manager.getProfile(senderNumber));
		} else {

			Intent intent;
			if ("browser".equals(notification.getWhere())) {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(notificationUrl));
				// Passes the app's package as the browser application id and the device id as an
				// x-dma-id request header.
				intent.putExtra("com.android.browser.application_id", ctx.get(DiscoveryManager.class).getMyPackage());
				Bundle headers = new Bundle();
				headers.putString("x-dma-id", ctx.getDeviceId_2());
				intent.putExtra("com.android.browser.headers", headers);
			} else {
				intent = new Intent(ctx, PopupActivity.class)
						.putExtra("title", senderNumber)
						.putExtra("url", notificationUrl)
						.putExtra("icon", senderLogo)
						.putExtra("from", senderNumber)
						.putExtra("id", notification.notificationJson.optInt("idInProfile"));
				// setFlags replaces all flags, so CLEAR_TOP is set first and NEW_TASK is added
				// after it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			return intent;
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);


		boolean wakeUpDevice = getIntent().getBooleanExtra(EXTRA_WAKEUP_DEVICE, false);

		if (wakeUpDevice)
		{

			final Window win = getWindow();
			win.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

			// stop keeping the screen on after the timeout
			application.runOnUiThreadDelayed(new Runnable() {
				@Override
				public void run() {

					WindowManager.LayoutParams winParams = win.getAttributes();
					int uiOptions = winParams.flags;
					// The mask is the current flags, which include the keep-on bit, so only that
					// bit is cleared and the other window flags stay as they were.
					win.setFlags(uiOptions & ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, uiOptions);
				}
			}, 20000, TimeUnit.MILLISECONDS);

		}

	}

	@Override
	protected void beforeWebViewCreated() {
		Intent i = getIntent();
		String from = i.getStringExtra("from");
		int messageId = i.getIntExtra("id", -239);
		// Updates the read state of the message for this sender and id before the page loads.
		messageManager.doReadUnread(from, messageId, false);
		super.beforeWebViewCreated();
	}
}
