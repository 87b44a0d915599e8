// Stand-in for the DialMyApp SDK's MessageManager (SDK present only in part): the companies' messages that
// come by push, kept one file per company (MessageList), with the unread total; each new one is shown
// as a pop-up or a notification.
package org.fenberex.dialmyapp.messages;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import org.fenberex.dialmyapp.activities.PopupActivity;
import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.app.InjectingRef;
import org.fenberex.dialmyapp.app.Subsystem;
import org.fenberex.dialmyapp.company.CompanyProfileManager;
import org.fenberex.dialmyapp.util.StreamUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MessageManager extends Subsystem {
    public static final String NAME = "MessageManager";
    private static final String UNREAD = "UNREAD";
    private static final String NEXT_STORE_ID = "NEXT_STORE_ID";

    private CompanyProfileManager profileManager;
    private NotificationManager notificationManager;
    private final Map<String, MessageList> lists = new HashMap<>();
    private final SharedPreferences preferences;
    private int unread;
    private int nextStoreId;

    public MessageManager(Context context) {
        super(context, NAME);
        preferences = application.getSharedPreferences("dma_messages", Context.MODE_PRIVATE);
        unread = preferences.getInt(UNREAD, 0);
        nextStoreId = preferences.getInt(NEXT_STORE_ID, 0);
    }

    public static File getCompanyFile(String name, BaseApplication application) {
        File directory = new File(application.getFilesDir(), "dma_messages");
        directory.mkdirs();
        return new File(directory, Integer.toHexString(name.hashCode()) + ".json");
    }

    /** The messages of the company, read from its file the first time. */
    public synchronized MessageList getList(String name) {
        MessageList list = lists.get(name);
        if (list == null) {
            JSONObject json = null;
            File file = getCompanyFile(name, application);
            if (file.exists()) {
                try {
                    json = new JSONObject(StreamUtils.getStreamContents(new FileInputStream(file)));
                } catch (IOException | JSONException e) {
                    e("Unreadable messages of " + name, e);
                }
            }
            list = new MessageList(this, name, json);
            lists.put(name, list);
        }
        return list;
    }

    public synchronized void updateUnread(int delta) {
        unread = Math.max(0, unread + delta);
    }

    public synchronized int getUnread() {
        return unread;
    }

    public synchronized int getNextStoreId() {
        return nextStoreId++;
    }

    public synchronized void save() {
        preferences.edit().putInt(UNREAD, unread).putInt(NEXT_STORE_ID, nextStoreId).apply();
    }

    public void doReadUnread(String from, int idInProfile, boolean unread) {
        if (from != null) {
            getList(from).readUnread(idInProfile, unread);
        }
    }

    /** A push message: {"from": company, "type", "title", "text", "url", "where", "logo"}. */
    @Override
    public void onMessage(JSONObject message) {
        String from = message.optString("from", null);
        if (from == null) {
            w("Message without sender: " + message);
            return;
        }
        MessageList list = getList(from);
        try {
            list.add(message, true);
        } catch (JSONException e) {
            e(e);
            return;
        }
        list.save();
        save();
        LucyNotification notification = new LucyNotification(message);
        if ("popup".equals(message.optString("type"))) {
            PopupActivity.show(profileManager, notification, true);
        } else {
            notify(message, PopupActivity.createIntent(profileManager, notification));
        }
    }

    private void notify(JSONObject message, Intent intent) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        int id = message.optInt("idInStore");
        PendingIntent open = PendingIntent.getActivity(application, id, intent, flags);
        int icon = application.getConfiguration().getDefaultDrawableId(application);
        Notification notification = new NotificationCompat.Builder(application, InjectingRef.START_PAGE_FROM_BACKGROUND_CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.sym_def_app_icon)
                .setContentTitle(message.optString("title", message.optString("from")))
                .setContentText(message.optString("text"))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build();
        notificationManager.notify(NAME, id, notification);
    }
}
