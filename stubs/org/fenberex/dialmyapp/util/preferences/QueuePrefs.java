// Stand-in for the DialMyApp SDK's QueuePrefs (SDK present only in part): a first-in first-out queue of
// strings kept in SharedPreferences, so that it survives a restart.
package org.fenberex.dialmyapp.util.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import org.fenberex.dialmyapp.app.BaseApplication;

public class QueuePrefs {
    private static final String HEAD = "head";
    private static final String TAIL = "tail";
    private final SharedPreferences preferences;

    public QueuePrefs(BaseApplication application, String name) {
        preferences = application.getSharedPreferences("dma_queue_" + name, Context.MODE_PRIVATE);
    }

    public synchronized void put(String item) {
        long tail = preferences.getLong(TAIL, 0L);
        preferences.edit().putString("item_" + tail, item).putLong(TAIL, tail + 1).apply();
    }

    /** The oldest item, left in the queue; null when the queue is empty. */
    public synchronized Object get() {
        long head = preferences.getLong(HEAD, 0L);
        if (head >= preferences.getLong(TAIL, 0L)) {
            return null;
        }
        return preferences.getString("item_" + head, null);
    }

    /** Drops the oldest item. */
    public synchronized void remove() {
        long head = preferences.getLong(HEAD, 0L);
        if (head < preferences.getLong(TAIL, 0L)) {
            preferences.edit().remove("item_" + head).putLong(HEAD, head + 1).apply();
        }
    }
}
