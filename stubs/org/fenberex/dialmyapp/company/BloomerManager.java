// Stand-in for the DialMyApp SDK's BloomerManager (SDK present only in part): tells listeners when the set
// of known company numbers (the profiles on the device) has been loaded or changed.
package org.fenberex.dialmyapp.company;

import android.content.Context;

import org.fenberex.dialmyapp.app.AppAware;
import org.fenberex.dialmyapp.app.BaseApplication;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BloomerManager extends AppAware<BaseApplication> {
    private final List<BloomerUpdateListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean updated;

    public interface BloomerUpdateListener {
        void onBloomerUpdate();
    }

    public BloomerManager(Context context) {
        super(context, "BloomerManager");
    }

    /** A listener added after an update hears of it at once (on the executor). */
    public void addListener(final BloomerUpdateListener listener) {
        listeners.add(listener);
        if (updated) {
            execute(listener::onBloomerUpdate);
        }
    }

    public void removeListener(BloomerUpdateListener listener) {
        listeners.remove(listener);
    }

    void notifyUpdated() {
        updated = true;
        for (final BloomerUpdateListener listener : listeners) {
            execute(listener::onBloomerUpdate);
        }
    }
}
